/*
 * Performs one HTTP request through HttpConnectionFactory on an AsyncTask background thread,
 * optionally retrying after a pause. It then passes the bytes and charset to its RequestCallback
 * on the UI thread. doInBackground fills result and responseCharset, and onPostExecute reads them,
 * so those fields pass between threads through the AsyncTask handoff.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.content.Context;
import android.os.AsyncTask;

import java.net.URL;

public class RequestTask extends AsyncTask<Context, Void, Boolean>
{
  private RequestCallback callback;
  private int requestId;
  private byte[] result;
  private boolean compressed;
  private String url;
  private String path;
  private boolean useSsl;
  private byte[] postData;
  private boolean retryOnFail;
  private String responseCharset;

  public RequestTask(int requestId, boolean compressed, String url, String path, byte[] postData, boolean retryOnFail, boolean useSsl, RequestCallback callback)
  {
    this.requestId = requestId;
    this.compressed = compressed;
    this.url = url;
    this.path = path;
    this.postData = postData;
    this.retryOnFail = retryOnFail;
    this.useSsl = useSsl;
    this.callback = callback;
  }

  // Replaces the host (and port) of the URL with a fixed server address.
  private String rewriteToIp(String requestUrl)
  {
    String rewritten = null;
    try
    {
      URL parsedUrl = new URL(requestUrl);
      String host = parsedUrl.getHost();
      int port = parsedUrl.getPort();
      if (port == -1)
      {
        port = 80;
      }
      String ip = "203.0.113.23:80";
      if (requestUrl.indexOf(host + ":" + port) != -1)
      {
        rewritten = requestUrl.replaceFirst(host + ":" + port, ip);
      }
      else
      {
        rewritten = requestUrl.replaceFirst(host, ip);
      }
    }
    catch (Exception e)
    {
      rewritten = null;
    }
    // A parse failure or a blank result falls back to the unchanged URL.
    if (!StringUtil2.isBlank(rewritten))
      return rewritten;
    else
      return requestUrl;
  }

  protected Boolean doRequest(Context[] contexts)
  {
    // Requires exactly one Context; anything else fails without a network call.
    if ((contexts == null) || (contexts.length != 1))
      return Boolean.valueOf(false);
    Context context = contexts[0];
    String requestUrl = this.url;
    int attempts = 0;
    while (true)
    {
      try
      {
        TextResponse response = HttpConnectionFactory.request(context, this.compressed, requestUrl, this.path, this.postData, this.useSsl);
        this.result = response.data;
        this.responseCharset = response.charset;
        return true;
      }
      catch (Exception e)
      {
        // With retryOnFail, failures 1 to 3 each wait 2 s and then retry, and the attempt after
        // the third failure uses the rewritten URL. The fourth failure returns false. So does any
        // failure without retryOnFail or after a cancel.
        ++attempts;
        if (!this.retryOnFail || attempts > 3 || isCancelled())
          return false;
        try
        {
          Thread.sleep(2000L);
        }
        catch (InterruptedException interrupted)
        {
        }
        // The last retry goes to the fixed server address.
        if (attempts == 3)
          requestUrl = rewriteToIp(this.url);
      }
    }
  }

  protected void deliverResult(Boolean success)
  {
    if (this.callback == null)
      return;
    // A callback that has started a newer request carries a newer id, so this stale result is
    // dropped.
    if (this.callback.getRequestId() != this.requestId)
      return;
    this.callback.onResponse(success.booleanValue(), this.result, this.responseCharset);
  }

  protected Boolean doInBackground(Context... params)
  {
    return doRequest(params);
  }

  protected void onPostExecute(Boolean success)
  {
    deliverResult(success);
  }
}
