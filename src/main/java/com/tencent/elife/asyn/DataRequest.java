/*
 * Background work whose return value becomes DataResponse.result; any exception it throws is
 * mapped to an error code by BaseManager.onError.
 */
package com.tencent.elife.asyn;

/**
 * 数据请求接口
 */
public abstract class DataRequest<T> {
	public abstract T doInBackGround() throws Exception;
}
