/*
 * Holds one module, built from ChatModuleDefinition.defineModule when the file's top-level values
 * are initialized. It also creates ChatApi through Retrofit's create for the injection
 * definitions.
 */
package app.di.chat

import chatapi.ChatApi
import app.network2.RetrofitFactory
import rq.c_2

private val module = c_2.b(false, ChatModuleDefinition::defineModule)

fun createApi(retrofitFactory: RetrofitFactory): ChatApi = createService(retrofitFactory)

fun getModule(): lq.a_2 = module

private fun createService(retrofitFactory: RetrofitFactory): ChatApi =
    retrofitFactory.retrofit.create(ChatApi::class.java)
