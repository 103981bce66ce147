package com.alvavio.share;

import com.alvavio.share.dao.ObjectReturn;

public class objectReturn extends ObjectReturn {
}
