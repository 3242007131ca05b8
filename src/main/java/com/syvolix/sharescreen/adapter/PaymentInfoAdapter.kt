/*
 * Gson deserializer that picks the PaymentInfo subtype from the JSON shape: an object becomes
 * WeChatPayInfo through the context's normal deserialization, a string becomes AliPayInfo wrapping
 * that string, and anything else throws.
 */
package com.syvolix.sharescreen.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.syvolix.sharescreen.data.remote.response.PaymentInfo
import java.lang.reflect.Type

class PaymentInfoAdapter : JsonDeserializer<PaymentInfo> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): PaymentInfo {
        // A null element or context throws JsonParseException because the return type is non-null;
        // numbers, booleans and arrays also throw below.
        if (json == null || context == null) {
            throw JsonParseException("Json or Context is null")
        }

        // 这是核心判断逻辑
        return if (json.isJsonObject) {
            // 如果是 JSON 对象 ({...})，它一定是微信支付信息
            context.deserialize(json, PaymentInfo.WeChatPayInfo::class.java)
        } else if (json.isJsonPrimitive && json.asJsonPrimitive.isString) {
            // 如果是原始类型且是字符串 ("...")，它一定是支付宝支付信息
            PaymentInfo.AliPayInfo(json.asString)
        } else {
            // 如果都不是，则抛出异常
            throw JsonParseException("Unexpected JSON type for PaymentInfo: ${json.javaClass}")
        }
    }
}
