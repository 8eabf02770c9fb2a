/*
 * Runnable executed on the BaseManager worker thread: it stores the request's return value in the
 * response, then reports to the manager through onFinish or onError. Cancelling does not interrupt
 * doInBackGround; the result is still written, and only the callback is skipped.
 */
package com.tencent.elife.asyn;

/**
 * 数据到业务对象的链接命令</br> 业务类通过匿名继承来实现DataRequest并执行doInBackGround()
 * 
 */
public class Command<T> extends CancelableTask implements Runnable {
	private final DataRequest<T> mRequest;
	private final DataResponse<T> mResponse;
	private final BaseManager mManager;
	public Command(DataRequest<T> request, DataResponse<T> response,
			BaseManager manager) {
		mRequest = request;
		mResponse = response;
		mManager = manager;
	}
	public void run() {
		try {
			mResponse.result = mRequest.doInBackGround();
			if(!isCanceled){
				mManager.onFinish(this);
			}
		} catch (Exception e) {
			if(!isCanceled){
				mManager.onError(e, this);
			}
		}
	}
	public DataResponse<T> getResponse() {
		return mResponse;
	}
}
