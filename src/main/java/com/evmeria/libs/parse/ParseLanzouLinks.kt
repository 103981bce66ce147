/*
 * Resolves a share page into a direct download link, reporting code 100 with the URL or code 200
 * with an empty string when it cannot. The page is fetched once to check for the cancelled marker.
 * With a password, it scrapes a signature from the password page and posts through
 * LanzouParse.ajaxInfoPassword. Otherwise it follows the download frame, scrapes the ajax path,
 * key and signature from its script and posts through LanzouParse.ajaxInfo. Both replies end in
 * ajaxCallback, which resolves the final redirect.
 */
package com.evmeria.libs.parse

import com.drake.net.Get
import kotlinx.coroutines.CoroutineScope
import org.jsoup.Jsoup

suspend fun CoroutineScope.parseLanzouLinks(
    newLink: String,
    listener: (resultCode: Int, resultString: String) -> Unit,
    password: String?,
    baseLink: String,
    linkSplits: List<String>,
    link: String
) {
    val body = Get<String>(newLink) { }.await()
    val document = Jsoup.parse(body)
    val bodyEle = document.body()
    // A cancelled marker in any of the three classes ends the parse before any further request.
    val offText = bodyEle.getElementsByClass("off").text()
    val off0Text = bodyEle.getElementsByClass("off0").text()
    val off1Text = bodyEle.getElementsByClass("off1").text()
    // 分享已取消
    if (offText.contains("取消") || off0Text.startsWith("取消") || off1Text.startsWith("取消")) {
        listener.invoke(200, "")
        return
    }
    if (!password.isNullOrBlank()) {
        // The password page path is "tp/" plus the last split of the share link, sent with the
        // share link as referer.
        val passwordBody = Get<String>(baseLink + "tp/${linkSplits.last()}") {
            setHeader("referer", link)
        }.await()
        val passwordBodyEle = Jsoup.parse(passwordBody).body()
        if (passwordBodyEle.text().isBlank()) {
            listener.invoke(200, "")
        } else {
            val s = passwordBodyEle.select("script")[1].data()
            // Stripping whitespace and splitting on single quotes turns each quoted literal into a
            // list item; the signature is the first item of at least 70 characters with no dot.
            val msgList = s.replace("\\s".toRegex(), "").split("'").toMutableList()
            // 只保留不含 "." 的长字符串（签名）
            msgList.removeIf { it.length < 70 || it.contains(".") }
            val signe = msgList[0]
            if (signe.isNullOrBlank()) {
                listener.invoke(200, "")
            }
            LanzouParse.ajaxInfoPassword(
                baseLink = baseLink,
                referer = link,
                password = password,
                ispostdowns = signe,
                listener = ajaxPasswordCallback(listener)
            )
        }
        return
    }
    val newMsgBody = Get<String>(newLink) {}.await()
    val newMsgBodyEle = Jsoup.parse(newMsgBody).body()
    // The ifr2 frame is tried first and n_downlink second; if both are blank, reg stays blank and
    // the check below reports 200 after one request to baseLink alone.
    var reg = newMsgBodyEle.getElementsByClass("ifr2").attr("src")
    if (reg.isNullOrBlank()) {
        reg = newMsgBodyEle.getElementsByClass("n_downlink").attr("src")
    }
    val newRegLink = baseLink + reg
    val signeBody = Get<String>(newRegLink) {
        setHeader(
            "user-agent",
            "Mozilla/5.0 (Windows NT 7.0; Win64; x64; rv:49.0) Gecko/20100101 Firefox/49.0"
        )
    }.await()
    val signeBodyEle = Jsoup.parse(signeBody).body()
    val s = signeBodyEle.select("script")[0].data()
    if (s.isNullOrBlank() || reg.isNullOrBlank()) {
        listener.invoke(200, "")
        return
    }
    val msgList = s.replace("\\s".toRegex(), "").split("'").toMutableList()
    // Keys, assignments, short tokens and words with sign, action or down are dropped, so the
    // first two remaining literals in script order are read as the ajax data path and the web sign
    // key.
    msgList.removeIf {
        it.contains("=")
                || it.contains(":")
                || it.length < 4
                || it.contains("sign")
                || it.contains("action")
                || it.contains("down")
    }
    val url = msgList[0]
    val kdns = msgList[1]
    // This filter runs after url and kdns are read, so those two are kept even when shorter than
    // 70 characters; the first long item left is the signature.
    msgList.removeIf { it.length < 70 }
    val signe = msgList[0]
    LanzouParse.ajaxInfo(
        baseLink = baseLink,
        referer = newRegLink,
        ajaxdata = url,
        ispostdowns = signe,
        websignkey = kdns,
        listener = ajaxCallback(listener, link)
    )
}

// zt 1: the file link is dom + "/file/" + url, resolved through its redirect; anything else, or no redirect, fails.
private fun ajaxCallback(listener: (Int, String) -> Unit, link: String): (LanzouData2) -> Unit = {
    if (it.zt == 1) LanzouParse.getRedirectUrl(link, it.dom + "/file/" + it.url) { url -> listener(if (url.isEmpty()) 200 else 100, url) }
    else listener(200, "")
}

// The password form has no page link to send as referer, so the download host stands in.
private fun ajaxPasswordCallback(listener: (Int, String) -> Unit): (LanzouData2) -> Unit = {
    ajaxCallback(listener, it.dom)(it)
}
