/*
 * Wraps Android's Uri.Builder in a chained builder whose two factories set scheme and authority
 * first; instance methods then add path segments, query parameters and a fragment, each returning
 * this, and build() produces the Uri.
 */
package com.brilanix.shy.blockchain.view.browser;

import android.net.Uri;

/**
 * Builder to construct a URL.
 */
public class UrlBuilder {

  protected Uri.Builder builder = new Uri.Builder();

  private UrlBuilder() {
  }

  /**
   * The returned step holds the new builder, so authority is set before any path or query call is
   * reachable.
   */
  public static AuthorityStep withScheme(String scheme) {
    final UrlBuilder urlBuilder = new UrlBuilder();
    urlBuilder.builder.scheme(scheme);
    return new AuthorityStep() {
      @Override public UrlBuilder authority(String authority) {
        urlBuilder.builder.authority(authority);
        return urlBuilder;
      }
    };
  }

  /**
   * Example: forHost("h").path("/a").appendLongSegment(7).addQueryInt("p", 2) yields scheme http,
   * authority h, path /a/7 and query p=2.
   */
  public static UrlBuilder forHost(String host) {
    final UrlBuilder urlBuilder = new UrlBuilder();
    urlBuilder.builder.scheme("http").authority(host);
    return urlBuilder;
  }

  /**
   * Replaces any earlier path instead of adding to it.
   */
  public UrlBuilder path(String path) {
    builder.path(path);
    return this;
  }

  public UrlBuilder appendEncodedPath(String path) {
    builder.appendEncodedPath(path);
    return this;
  }

  /**
   * Decimal text holds only digits and perhaps a minus sign, so it needs no encoding.
   */
  public UrlBuilder appendLongSegment(long segment) {
    builder.appendEncodedPath(String.valueOf(segment));
    return this;
  }

  public UrlBuilder appendIntSegment(int segment) {
    builder.appendEncodedPath(String.valueOf(segment));
    return this;
  }

  public UrlBuilder addQueryParam(String key, String value) {
    builder.appendQueryParameter(key, value);
    return this;
  }

  public UrlBuilder addQueryLong(String key, long value) {
    builder.appendQueryParameter(key, String.valueOf(value));
    return this;
  }

  public UrlBuilder addQueryInt(String key, int value) {
    builder.appendQueryParameter(key, String.valueOf(value));
    return this;
  }

  public UrlBuilder fragment(String fragment) {
    builder.fragment(fragment);
    return this;
  }

  Uri build() {
    return builder.build();
  }

  public interface AuthorityStep {
    UrlBuilder authority(String authority);
  }
}
