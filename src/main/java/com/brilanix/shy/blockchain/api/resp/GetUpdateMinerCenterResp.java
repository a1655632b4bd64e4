/*
 * Response payload with no fields.
 */
package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.http.Resp;

public class GetUpdateMinerCenterResp implements Resp.ResponseData {
}
