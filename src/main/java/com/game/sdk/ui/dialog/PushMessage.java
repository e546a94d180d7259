/*
 * Wraps plain text as a PushBean tip whose only set field is popContent; code and popStatus stay
 * 0.
 */
package com.game.sdk.ui.dialog;

import com.game.sdk.domain.PushBean;

public class PushMessage {

    public static PushBean asTipPushBean(String text) {
        PushBean.DataBean data = new PushBean.DataBean();
        data.setPopContent(text);
        PushBean bean = new PushBean();
        bean.setData(data);
        return bean;
    }
}
