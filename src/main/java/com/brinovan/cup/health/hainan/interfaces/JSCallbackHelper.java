package com.brinovan.cup.health.hainan.interfaces;

import com.alibaba.fastjson.JSON;
import com.brinovan.cup.health.hainan.bean.JsResultH5;

/**
 * Builds the JSON replies of bridge calls.
 */
public interface JSCallbackHelper {

    default String JSSuccessResultToJSONString(Object result) {
        JsResultH5<Object> resultH5 = new JsResultH5<>();
        resultH5.setCode(0);
        // fastjson can't see into an org.json object: it goes out as its own fields
        resultH5.setResult(result instanceof org.json.JSONObject ? JSON.parseObject(result.toString()) : result);
        return JSON.toJSONString(resultH5);
    }

    default String JSFailErrMsgToJSONString(String errMsg) {
        JsResultH5<Object> resultH5 = new JsResultH5<>();
        resultH5.setCode(-1);
        resultH5.setErrMsg(errMsg);
        return JSON.toJSONString(resultH5);
    }
}
