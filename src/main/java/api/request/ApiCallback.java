/*
 * Receives each request's outcome: the outgoing request, a success, a server failure, a transport
 * error, or a forced logout.
 */
package api.request;

import com.caltedex.alalib.bean.base.BaseRequest;
import com.caltedex.alalib.bean.base.BaseResponse;

public interface ApiCallback {
    void onLogout();

    void onError(Throwable e);

    void onFailure(BaseResponse onFailureResponse);

    void onSuccess(BaseResponse baseResponse);

    void onRequest(BaseRequest baseRequest);
}
