/*
 * Field-less event; posting it is the whole message, with no payload.
 */
package com.brilanix.shy.blockchain.event;

public class ShareSuccessEvent {
}
