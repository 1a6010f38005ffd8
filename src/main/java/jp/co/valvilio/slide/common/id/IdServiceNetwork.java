/*
 * Fetches member data over Volley. Each getter returns a BaseAsyncRequest whose execute builds a
 * request against the builder's domain, adds it to the shared RequestQueue and blocks on a
 * RequestFuture for the parsed result. The id and name calls tag their requests with the logged-in
 * user id. The points call tags its request with startMillis, which updateTimestamp resets.
 * getToken instead asks LoginManager's login service for a token, using the scope mapped from the
 * stored scope version. The injected fields must be set before any execute runs.
 */
package jp.co.valvilio.slide.common.id;

import android.net.Uri;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;

import javax.inject.Inject;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.ichiba.io.IchibaEasyIdRequest;
import jp.co.valvilio.api.ichiba.io.IchibaMemberNameRequest;
import jp.co.valvilio.api.ichiba.io.IchibaMemberPointsRequest;
import jp.co.valvilio.api.ichiba.model.IchibaEasyId;
import jp.co.valvilio.api.ichiba.model.IchibaMemberName;
import jp.co.valvilio.api.ichiba.model.IchibaMemberPoints;
import jp.co.valvilio.sdtd.user.LoginManager;
import jp.co.valvilio.sdtd.user.LoginService;
import jp.co.valvilio.sdtd.user.auth.AuthResponse;
import jp.co.valvilio.slide.common.UserPref;
import jp.co.valvilio.slide.common.async.AsyncRequest;
import jp.co.valvilio.slide.common.async.BaseAsyncService;
import jp.co.valvilio.slide.common.auth.AuthConst;

import unnamed.BuilderHelper;

public class IdServiceNetwork extends BaseAsyncService implements IdService {

  @Inject public RequestQueue requestQueue;
  @Inject public LoginService loginService;
  @Inject public UserPref userPref;

  /**
   * Set when the instance is built and replaced by updateTimestamp; getPointInfo reads it when
   * execute runs, not when the request object is created.
   */
  public long startMillis = System.currentTimeMillis();

  @Inject
  public IdServiceNetwork() {
  }

  @Override
  public final void updateTimestamp() {
    startMillis = System.currentTimeMillis();
  }

  @Override
  public AsyncRequest<IchibaEasyId> getIdInfo() {
    return new BaseAsyncRequest() {
      @Override
      public final IchibaEasyId execute() throws Exception {
        // Passed below as both the success listener and the error listener, so get() either
        // returns the response or throws an ExecutionException that carries the Volley error.
        final RequestFuture<IchibaEasyId> future = RequestFuture.newFuture();

        IchibaEasyIdRequest.Builder builder = new IchibaEasyIdRequest.Builder();
        // method 0 = GET
        BaseRequest.Settings settings = new BaseRequest.Settings(0,
            Uri.withAppendedPath(builder.getDomain(), "engine/api/IdInformation/GetEncryptedEasyId/20140617")
                .toString());
        // Here the access token travels in an OAuth2 Authorization header, whereas the two POST
        // calls send it as an access_token form parameter.
        settings.setHeader("Authorization",
            BuilderHelper.newStringBuilder("OAuth2 ").append(builder.accessToken).toString());
        IchibaEasyIdRequest request = new IchibaEasyIdRequest(settings, future, future);
        request.userId = loginService.getUserId();
        // Caching is MANUAL with 86400 for both lifetimes; the points request uses 3600 instead.
        request.cachingStrategy = BaseRequest.CachingStrategy.MANUAL;
        request.freshLifetime = 86400L;
        request.expirationTime = 86400L;
        requestQueue.add(request);
        // Blocks the thread running execute until Volley answers, so execute must not run on the
        // thread that delivers Volley responses, or get() would never return.
        return future.get();
      }
    };
  }

  @Override
  public AsyncRequest<IchibaMemberName> getNameInfo() {
    return new BaseAsyncRequest() {
      @Override
      public final IchibaMemberName execute() throws Exception {
        final RequestFuture<IchibaMemberName> future = RequestFuture.newFuture();

        IchibaMemberNameRequest.Builder builder = new IchibaMemberNameRequest.Builder();
        // method 1 = POST
        BaseRequest.Settings settings = new BaseRequest.Settings(1,
            Uri.withAppendedPath(builder.getDomain(), "engine/api/MemberInformation/GetName/20110901").toString());
        settings.setPostParam("access_token", builder.accessToken);
        IchibaMemberNameRequest request = new IchibaMemberNameRequest(settings, future, future);
        request.userId = loginService.getUserId();
        request.cachingStrategy = BaseRequest.CachingStrategy.MANUAL;
        request.freshLifetime = 86400L;
        request.expirationTime = 86400L;
        requestQueue.add(request);
        return future.get();
      }
    };
  }

  @Override
  public AsyncRequest<IchibaMemberPoints> getPointInfo() {
    return new BaseAsyncRequest() {
      @Override
      public final IchibaMemberPoints execute() throws Exception {
        final RequestFuture<IchibaMemberPoints> future = RequestFuture.newFuture();

        IchibaMemberPointsRequest.Builder builder = new IchibaMemberPointsRequest.Builder();
        // method 1 = POST
        BaseRequest.Settings settings = new BaseRequest.Settings(1,
            Uri.withAppendedPath(builder.getDomain(), "engine/api/MemberInformation/GetPoint/20110601").toString());
        settings.setPostParam("access_token", builder.accessToken);
        settings.setPostParam("nameofapi", "1");
        IchibaMemberPointsRequest request = new IchibaMemberPointsRequest(settings, future, future);
        // Unlike the other calls, this uses startMillis as userId, so requests built after
        // updateTimestamp carry a new value.
        request.userId = String.valueOf(startMillis);
        request.cachingStrategy = BaseRequest.CachingStrategy.MANUAL;
        request.freshLifetime = 3600L;
        request.expirationTime = 3600L;
        requestQueue.add(request);
        return future.get();
      }
    };
  }

  @Override
  public AsyncRequest<AuthResponse> getToken() {
    return new BaseAsyncRequest() {
      @Override
      public final AuthResponse execute() throws Exception {
        // A scope version with no entry in SCOPES_BY_VERSION passes a null scope to requestToken.
        String scope = AuthConst.SCOPES_BY_VERSION.get(userPref.getAuthScopeVersion());
        // Shadows the injected loginService field, so the token comes from LoginManager's
        // singleton instance instead.
        LoginService loginService = LoginManager.getInstance().getLoginService();
        return loginService.requestToken(scope);
      }
    };
  }
}
