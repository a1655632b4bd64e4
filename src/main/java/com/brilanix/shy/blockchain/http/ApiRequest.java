/*
 * Marks a Req subclass with its endpoint path and HTTP method, which defaults to GET.
 * RequestHelper reads it at runtime.
 */
package com.brilanix.shy.blockchain.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiRequest {
   String path();
   Req.Method method() default Req.Method.GET;
}
