/*
 * Response payload with no fields, for replies whose data has nothing to read.
 */
package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.http.Resp;

public class EmptyData implements Resp.ResponseData {
}
