/*
 * Resolves a download link by making one request with browser-like headers and redirects disabled,
 * then passes the Location header to listener. When the Location contains "lanzoug.com:", scheme,
 * host and port are replaced by https and a random subdomain from a fixed list, keeping the path.
 * The blocking connection runs on Dispatchers.IO.
 */
package com.evmeria.libs.parse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL

/**
 * 读取 302 重定向地址，带端口的 lanzoug.com 地址换成随机子域名
 */
@Suppress("BlockingMethodInNonBlockingContext")
internal suspend fun getRedirectUrl(path: String, referer: String, listener: (String) -> Unit) {
    withContext(Dispatchers.IO) {
        val url = URL(path)
        val conn: HttpURLConnection = url.openConnection() as HttpURLConnection
        conn.setRequestProperty("referer", referer)
        conn.setRequestProperty("cookie", "down_ip=1")
        conn.setRequestProperty("accept-encoding", "gzip, deflate, br")
        conn.setRequestProperty(
            "user-agent",
            "Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1 Edg/102.0.5005.124"
        )
        conn.setRequestProperty("accept-language", "zh-CN,zh;q=0.9,en;q=0.8,en-GB;q=0.7,en-US;q=0.6")
        conn.setRequestProperty("accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9")
        // Redirects are not followed, because following them would lose the 302's Location header.
        conn.instanceFollowRedirects = false
        conn.connectTimeout = 5000
        conn.connect()
        // 获取重定向地址，没有重定向时为空串
        val location = conn.getHeaderField("Location") ?: ""
        val locationArray = arrayListOf("i02", "i11", "i13", "i31", "i41", "i42", "i51", "i52", "i61", "i62", "i71", "i72", "i81", "i82", "i91", "i93")
        // 部分地址跳转后地址带端口，如 http://repayment.lanzoug.com:
        if (location.contains("lanzoug.com:")) {
            val array = location.split("/")
            var locationNew = "https://${locationArray[(locationArray.indices).random()]}.lanzoug.com"
            var i = 0
            array.forEach {
                if (i > 2) {
                    locationNew = "$locationNew/$it"
                }
                i++
            }
            listener.invoke(locationNew)
        } else {
            listener.invoke(location)
        }
    }
}
