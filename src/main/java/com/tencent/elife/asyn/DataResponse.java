/*
 * Holder that is posted to the main thread: run passes result and arg1..arg3 to onResponse.
 * BaseManager sets errCode before it calls onError.
 */
package com.tencent.elife.asyn;

/**
 * 数据返回封装类
 */
public abstract class DataResponse<T> implements Runnable , Cloneable{
	public T result;
	public int arg1;
	public Object arg2;
	public Object arg3;
	public int errCode;
	public DataResponse(){
	}
	public void setArg1(int arg1){
		this.arg1 = arg1;
	}
	public void setArg2(Object arg2){
		this.arg2 = arg2;
	}
	public void setArg3(Object arg3){
		this.arg3 = arg3;
	}
	/**
	 * 再UI线程中执行的代码
	 * @param result 结果值
	 * @param arg1 请求编码，保证请求与响应的一致性
	 */
	public abstract void onResponse(T result, int arg1, Object arg2, Object arg3);
	@Override
	public void run() {
		onResponse(result, arg1, arg2, arg3);
	}
	/**
	 * Forwards to the five-argument variant with the stored arg1, so a subclass can match an error
	 * to its request. The default implementation does nothing.
	 */
	public void onError(int errCode, String exception, Command<?> cmd,
			BaseManager manager) {
		onError(errCode, exception, cmd, manager, arg1);
	}
	public void onError(int errCode, String exception, Command<?> cmd,
			BaseManager manager, int arg1) {
		
	}
}
