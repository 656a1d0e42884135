/*
 * Turns the RpcObserver callbacks into one result delivery: onNext keeps the latest response and
 * onCompleted hands it to deliverResult, so subclasses get the response seen before completion, or
 * the field's last value (null at first) when onNext never ran. onError does nothing by default.
 * The static helpers drive any observer: succeed calls onNext then onCompleted, and fail reports
 * an RPCResponseException.
 */
package com.tencent.wework.common.rpc;

import unnamed.RpcObserver;

public abstract class RPCResponseObserver<RespT>
  implements RpcObserver<RespT>
{
  private RespT result;
  
  public static <RespT> void complete(RpcObserver<RespT> observer)
  {
    observer.onCompleted();
  }
  
  public static <RespT> void fail(RpcObserver<RespT> observer, int errorCode, String errorMessage)
  {
    RPCResponseException exception = new RPCResponseException();
    exception.errorCode = errorCode;
    exception.errorMessage = errorMessage;
    observer.onError(exception);
  }
  
  public static <RespT> void succeed(RpcObserver<RespT> observer, RespT response)
  {
    observer.onNext(response);
    observer.onCompleted();
  }
  
  public static <RespT> void failWithMessage(RpcObserver<RespT> observer, String errorMessage)
  {
    fail(observer, 0, errorMessage);
  }
  
  protected abstract void deliverResult(RespT response);
  
  public final void onCompleted()
  {
    deliverResult(this.result);
  }
  
  public void onError(Throwable throwable) {}
  
  public final void onNext(RespT response)
  {
    this.result = response;
  }
  
  public static class RPCResponseException
    extends Exception
  {
    public int errorCode;
    public String errorMessage;
    
    /**
     * With errorCode 0 only the message is returned, as failWithMessage produces; with code 5 and
     * message "busy" the result is "Error 5: busy".
     */
    public String getMessage()
    {
      if (this.errorCode == 0) {
        return this.errorMessage;
      }
      StringBuilder builder = new StringBuilder();
      builder.append("Error ");
      builder.append(this.errorCode);
      builder.append(": ");
      builder.append(this.errorMessage);
      return builder.toString();
    }
  }
}
