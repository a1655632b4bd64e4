/*
 * POST request reporting a step count as text, while StepService and StepEvent hold the count as
 * an int, so it must be converted before setStep.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 更新步数
 */
@ApiRequest(method = Req.Method.POST, path = ZJUrl.USER.POST_REFERSH_STEP)
public class PostUserStep extends Req {
    private String step;

    public void setStep(String step) {
        this.step = step;
    }
}
