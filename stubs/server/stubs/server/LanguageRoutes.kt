/*
 * Stand-in route of the static content host: the app's catalogue of countries, their support languages and each
 * language's quick-message tree.
 */
package stubs.server

/** Finland with English (the default) and Finnish, each with a small quick-message tree. */
val languageCatalogue = """
{"countries":[{"countryCode":"FI","languages":[
 {"isoCode":"en","displayName":"English","emoji":"GB","isDefault":true,
  "zendaTor":{"id":"root-en","message":"Root","isNonAction":true,"children":[
   {"id":"order","message":"Where is my order?","isNonAction":false}]}},
 {"isoCode":"fi","displayName":"Suomi","emoji":"FI","isDefault":false,
  "zendaTor":{"id":"root-fi","message":"Juuri","isNonAction":true,"children":[
   {"id":"order","message":"Missä tilaukseni on?","isNonAction":false}]}}]}]}
"""

/** Serves [catalogue] for every app id at the path the SDK reads. */
fun StubServer.installLanguages(catalogue: String = languageCatalogue) {
    route("GET", "/quick-messages/([^/]+)\\.json") { _, _ -> json(catalogue) }
}
