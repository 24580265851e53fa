package app.api

import app.config.AppInfo
import app.config2.BuildEnvironment as Environment

class EndpointUrls(config: AppInfo) {

    companion object {
        /**
         * Where the LOCAL environment points, e.g. "http://127.0.0.1:8080/" (system property
         * sdk.local.url); null keeps the code's own addresses.
         */
        var localBaseUrl: String? = System.getProperty("sdk.local.url")

        /** [url] with its LOCAL host replaced by [localBaseUrl], when that is set. */
        fun local(url: String) = localBaseUrl?.let { url.replace(Regex("^(http|ws)://10\\.0\\.2\\.2:\\d+/"), it) } ?: url
    }

    /**
     * Each URL is computed once, when the instance is built, so changing localBaseUrl later only
     * affects instances created afterwards.
     */
    val widgetUrl = when (config.environment) {
        Environment.LOCAL -> local("http://10.0.2.2:3000/widget-api/v1/${config.appId}/")
        Environment.DEVELOPMENT -> "https://api.dev.example/widget-api/v1/${config.appId}/"
        Environment.PRODUCTION -> "https://api.example/widget-api/v1/${config.appId}/"
    }

    val imagesUrl = when (config.environment) {
        Environment.LOCAL -> local("http://10.0.2.2:3010/images-api/v1/")
        Environment.DEVELOPMENT -> "https://upload.dev.example/images-api/v1/"
        Environment.PRODUCTION -> "https://upload.example/images-api/v1/"
    }

    val staticUrl = when (config.environment) {
        // Static files share port 3010 with the images, translate and telemetry services.
        Environment.LOCAL -> local("http://10.0.2.2:3010/")
        Environment.DEVELOPMENT -> "https://static.dev.example/"
        Environment.PRODUCTION -> "https://static.example/"
    }

    val translateUrl = when (config.environment) {
        Environment.LOCAL -> local("http://10.0.2.2:3010/translate-api/v1/")
        Environment.DEVELOPMENT -> "https://translate.dev.example/translate-api/v1/"
        Environment.PRODUCTION -> "https://translate.example/translate-api/v1/"
    }

    val telemetryUrl = when (config.environment) {
        Environment.LOCAL -> local("http://10.0.2.2:3010/telemetry-api/v1/")
        Environment.DEVELOPMENT -> "https://telemetry.dev.example/telemetry-api/v1/"
        Environment.PRODUCTION -> "https://telemetry.example/telemetry-api/v1/"
    }
}
