// Stand-in for umeng's sign-in SDK (a sign-in service, not rebuilt here): the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ
}
