package com.alnonia.module_member.rxhttp.repository

import rxhttp.live.BaseRxHttp
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.parse.Parser

/** Runs the request and answers its body as text, whatever it holds. */
fun BaseRxHttp.newCallBodyString(): Await<String> = toAwait(Parser { it.body?.string() ?: "" })
