/*
 * Runs callables one at a time on a shared background thread and posts their callbacks to the main
 * looper. It also turns Volley errors that carry an API JSON body into app exceptions, and reports
 * whether a network is up. executeWithCallbacks wraps each task in CallbackTaskRunnable, which
 * reads both static fields.
 */
package jp.co.valvilio.slide.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.json.JSONObject;

public class NetworkUtils {
  /**
   * One thread, so tasks run in submission order and a slow task delays every later one.
   */
  public static final ExecutorService executor = Executors.newSingleThreadExecutor();
  public static final Handler mainHandler = new Handler(Looper.getMainLooper());

  public static FutureTask executeWithCallbacks(
      Callable callable,
      Response.Listener successListener,
      Response.Listener errorListener
  ) {
    FutureTask task = new FutureTask<>(callable);

    executor.execute(new CallbackTaskRunnable(task, successListener, errorListener));

    // Callers can cancel this task, and the runnable then skips both callbacks.
    return task;
  }

  public static Exception convertException(Exception e) {
    if (e instanceof ExecutionException && e.getCause() instanceof Exception) {
      e = (Exception) e.getCause();
    }

    if (e instanceof VolleyError) {
      NetworkResponse volleyResponse = ((VolleyError)e).networkResponse;
      if (volleyResponse != null) {
        try {
          String response = new String(volleyResponse.data, "UTF-8");
          JSONObject responseJson = new JSONObject(response);
          // Example: the body
          // {"results":{"status":false,"code":401,"codeStatus":"T","message":"M"}} yields
          // SlideException(401, "T", "M"). A status of true falls through to return e, and a
          // missing field throws into the catch.
          if (responseJson.has("errors")) {
            return new GenericSlideException();
          } else if (responseJson.has("results")) {
            JSONObject result = responseJson.getJSONObject("results");
            if (!result.getBoolean("status")) {
              return new SlideException(
                  result.getInt("code"),
                  result.getString("codeStatus"),
                  result.getString("message")
              );
            }
          }
        } catch (Exception x) {
          // Do nothing, original exception will be handled if not api error
        }
      }
    }

    return e;
  }

  public static class Connectivity {
    public static boolean isNetworkAvailable(Context context) {
      ConnectivityManager cm = (ConnectivityManager) context
          .getSystemService(Context.CONNECTIVITY_SERVICE);

      NetworkInfo ni = cm.getActiveNetworkInfo();
      // With no active network ni is null, which is reported as false.
      return ni != null && ni.isConnectedOrConnecting();
    }
  }
}
