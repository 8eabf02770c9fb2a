package com.tencent.showticket;
