/*
 * Sends HTTP requests over HttpURLConnection and returns the status code and the full response
 * body bytes in a RequestResult. The public entry points hand off to one of two private workers.
 * streamRequestUrl puts GET parameters in the query string and POST/PUT parameters in a form body,
 * while streamRequestUrlWithBody writes a body the caller supplies. Both workers build the address
 * with buildURL and read the error stream for statuses of 400 and up. The workers signal failure
 * with null, which the public methods turn into an HttpUtilException; the two handle methods then
 * reduce a result to a string or int error code.
 */
package com.lenovo.lsf.lenovoid.net;


import android.content.Context;
import android.text.TextUtils;


import com.lenovo.lsf.lenovoid.utility.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import java.net.HttpURLConnection;
import javax.net.ssl.SSLHandshakeException;

public class HttpUtil {
  private static final String TAG = "HttpUtil";

  private static final String UTF_8_ENCODE = "UTF-8";

  public enum RequestMethod {
    GET,
    POST,
    PUT
  }

  private HttpUtil() {
  }

  /**
   * Joins base and path with exactly one slash by trimming trailing slashes from the base and
   * leading ones from the path. Example: base "srv/api//", path "/v1/x", params {"q","a b"}:
   * urlencode yields "q=a+b", the "+" becomes "%20", giving "srv/api/v1/x?q=a%20b". An exception
   * inside the try, such as an odd-length params array, returns null; the caller's new URL then
   * fails and its request returns null.
   */
  private static String buildURL(String baseUrl, String servicePath, String[] params) {
    String charReplaced;
    try {
      String middle = servicePath;
      if (params != null && params.length > 0) {
        middle = servicePath + "?" + urlencode(params);
      }
      // URLEncoder writes spaces as "+" and leaves "*" as is, so both are rewritten as percent
      // escapes; any literal "+" or "*" in servicePath is rewritten too.
      charReplaced = middle.replace("+", "%20");
      charReplaced = charReplaced.replace("*", "%2A");
    } catch (Exception exception) {
      return null;
    }
    return baseUrl.replaceAll("/+$", "") + "/" + charReplaced.replaceAll("^/+", "");
  }

  /**
   * Keeps the parsed code when it has at least 4 characters and starts with "USS" in any case.
   * Otherwise it builds a code from the HTTP status, e.g. status 404 with no usable parsed code
   * gives "USS-H404".
   */
  public static String handleErrorRetStr(final RequestResult result) {
    int code = result.status_code;
    String errCode = HttpParser.parseError(result);
    LogUtil.d(TAG, "handleErrorRetStr code : " + errCode);
    if ((errCode == null) || (errCode.length() < 4) || (!errCode.substring(0, 3).equalsIgnoreCase("USS")))
      errCode = "USS-H" + code;
    LogUtil.d(TAG, "handleErrorRetStr : " + errCode);

    return errCode;
  }

  /**
   * Maps 200 to 0. For other statuses, a parsed code longer than 4 characters that starts with
   * "USS" is cut to the integer after its fourth character, e.g. "USS-0100" gives 100, and a
   * non-numeric tail makes Integer.valueOf throw NumberFormatException. With no such code, the raw
   * HTTP status is returned.
   */
  public static int handleStatusCodeRetInt(final RequestResult result) {
    // if status_code not 200, handle the error
    int code = result.status_code;
    if (code != 200) {
      String errCode = HttpParser.parseError(result);
      if ((errCode != null) && errCode.length() > 4 && (errCode.substring(0, 3)).equalsIgnoreCase("USS")) {
        code = Integer.valueOf(errCode.substring(4)).intValue();
      }
    } else {
      code = 0;
    }
    LogUtil.d(TAG, "handleStatusCodeRetInt : " + code);

    return code;
  }

  /**
   * Responses with a readable stream are returned even for 4xx and 5xx statuses, so callers must
   * check status_code. The worker catches its own exceptions and reports every failure as null,
   * which becomes "USS-C0203".
   */
  public static RequestResult request(Context context, RequestMethod method, String baseUrl, String servicePath,
                                      String[] params, Map<String, String> requestProperty)
      throws HttpUtilException {
    // 接口调用
    LogUtil.d(TAG, "accessing server url = " + baseUrl + servicePath);
    RequestResult retResult = streamRequestUrl(method, baseUrl, servicePath, params, requestProperty);
    if (null == retResult) {
      throw new HttpUtilException("USS-C0203");
    } else {
      return retResult;
    }
  }

  /**
   * Makes one attempt like request, but also catches and logs any exception that escapes the
   * worker, so each failure surfaces as "USS-C0203".
   */
  public static RequestResult requestRetryHttp(Context context, RequestMethod method, String baseUrl,
                                               String servicePath,String[] params, Map<String, String> requestProperty)
      throws HttpUtilException {
    RequestResult retResult = null;
    try {
      LogUtil.d(TAG, "accessing server url = " + baseUrl + servicePath);
      retResult = streamRequestUrl(method, baseUrl, servicePath, params, requestProperty);
    } catch (Exception e) {
      LogUtil.d(TAG, "streamRequest exception = " + e.toString());
    }

    if (null == retResult) {
      throw new HttpUtilException("USS-C0203");
    }
    return retResult;
  }


  /**
   * A TLS handshake failure is reported as "USS-0x0205" and is checked first. Any other exception,
   * or a response without a readable stream, ends as "USS-C0203".
   */
  public static RequestResult requestWithBody(Context context, RequestMethod method, String baseUrl,
                                              String servicePath, String requestBody,
                                              Map<String, String> requestProperty)
      throws HttpUtilException {
    // 接口调用
    LogUtil.d(TAG, "accessing server url = " + baseUrl + servicePath);
    String errCode = "";
    RequestResult retResult = null;
    try {
      retResult = streamRequestUrlWithBody(method, baseUrl, servicePath, requestBody, requestProperty);
    } catch (SSLHandshakeException exception) {
      errCode = "USS-0x0205";
    } catch (Exception e) {
      LogUtil.d(TAG, "streamRequestWithBody exception = " + e.toString());
    }

    if (!TextUtils.isEmpty(errCode)) {
      throw new HttpUtilException(errCode);
    }
    if (null == retResult) {
      throw new HttpUtilException("USS-C0203");
    } else {
      return retResult;
    }
  }

  /**
   * Http request method.
   *
   * @param baseUrl      URL
   * @param servicePath  交互接口
   * @param params       key/value pairs
   * @param propertyMap  请求参数的 property（Map类型）
   */
  private static RequestResult streamRequestUrl(RequestMethod method, String baseUrl,
                                                String servicePath, String[] params,
                                                Map<String, String> propertyMap) {
    RequestResult res = null;

    // GET carries params in the query string; every other method sends them as a form-encoded
    // body.
    if (method == RequestMethod.GET) {
      HttpURLConnection conn = null;
      try {
        String strParams = buildURL(baseUrl, servicePath, params);
        URL url = new URL(strParams);

        conn = (HttpURLConnection) url.openConnection();
        // Connect and read each time out after 20 seconds; a timeout lands in the catch and yields
        // null.
        conn.setConnectTimeout(20000);
        conn.setReadTimeout(20000);

        // Get 添加 HEADER
        if (propertyMap != null) {
          for (Iterator<String> iter = propertyMap.keySet().iterator(); iter.hasNext();) {
            String name = iter.next();
            String value = propertyMap.get(name);
            conn.addRequestProperty(name, value);
          }
        }
        conn.connect();

        res = new RequestResult();
        res.status_code = conn.getResponseCode();
        LogUtil.i(TAG, "code = " + res.status_code);

        InputStream is = null;
        // getInputStream throws for error statuses, so codes of 400 and above are read from
        // getErrorStream, which may be null when there is no body.
        if (res.status_code >= 400) {
          is = conn.getErrorStream();
        } else {
          is = conn.getInputStream();
        }

        if (is != null) {
          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          byte[] buff = new byte[1024];

          int count = 0;
          // Reads in 1 KB chunks until end of stream so the whole body lands in bresult.
          while ((count = is.read(buff)) != -1) {
            baos.write(buff, 0, count);
          }
          is.close();
          res.bresult = baos.toByteArray();
          return res;
        }

        return null;
      } catch (Exception e) {
        LogUtil.i(TAG, e.toString());

        return null;
      } finally {
        if (conn != null) {
          conn.disconnect();
        }

      }
    } else {
      HttpURLConnection conn = null;
      try {
        // Null params keep the URL free of a query; the pairs go into the body below.
        String strParams = buildURL(baseUrl, servicePath, null);

        URL url = new URL(strParams);

        conn = (HttpURLConnection) url.openConnection();
        // HEADER
        if (propertyMap != null) {
          for (Iterator<String> iter = propertyMap.keySet().iterator(); iter.hasNext();) {
            String name = iter.next();
            String value = propertyMap.get(name);
            conn.addRequestProperty(name, value);
          }
        }

        // Method, timeouts and doOutput must be set before getOutputStream opens the connection,
        // since it rejects later changes.
        conn.setRequestMethod(method.name());
        conn.setConnectTimeout(20000);
        conn.setReadTimeout(20000);
        conn.setDoOutput(true);

        StringBuffer str_params = new StringBuffer();
        // BODY
        if ((params != null) && (params.length >= 2)) {
          if (params.length % 2 != 0) {
            return null;
          }

          for (int i = 0; i < params.length; i += 2) {
            // Pairs with a null key or value are skipped, and only values are URL-encoded: {"a","x
            // y","b",null} gives "a=x+y&", and the trailing "&" is dropped below.
            if ((params[i] != null) && (params[i + 1] != null)) {
              str_params.append(params[i]).append("=")
                  .append(URLEncoder.encode(params[i + 1], UTF_8_ENCODE)).append("&");
            }
          }
          if (str_params.length() > 0)
            str_params.deleteCharAt(str_params.length() - 1);
        }

        LogUtil.i(TAG, "str_params length = " + str_params.length());

        // Writing the body connects implicitly; getResponseCode then sends the request and waits
        // for the reply.
        conn.getOutputStream().write(str_params.toString().getBytes(UTF_8_ENCODE));
        conn.getOutputStream().flush();

        res = new RequestResult();
        res.status_code = conn.getResponseCode();
        LogUtil.i(TAG, "code = " + res.status_code);

        InputStream is = null;
        if (res.status_code >= 400) {
          is = conn.getErrorStream();
        } else {
          is = conn.getInputStream();
        }

        if (is != null) {
          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          byte[] buff = new byte[1024];

          int count = 0;
          while ((count = is.read(buff)) != -1) {
            baos.write(buff, 0, count);
          }
          is.close();
          res.bresult = baos.toByteArray();
          return res;
        }

        return null;
      } catch (IOException e) {
        LogUtil.i(TAG, e.toString());

        return null;
      } catch (Exception e) {
        LogUtil.i(TAG, e.toString());

        return null;
      } finally {
        if (conn != null) {
          conn.disconnect();
        }

      }
    }
  }

  /**
   * Http request method.
   *
   * @param baseUrl      URL
   * @param servicePath  interface
   * @param requestBody  request body
   * @param propertyMap  请求参数的 property（Map类型）
   */
  private static RequestResult streamRequestUrlWithBody(RequestMethod method, String baseUrl,
                                                        String servicePath,String requestBody,
                                                        Map<String, String> propertyMap) throws IOException {
    RequestResult res = null;

    // URL building happens before the try, so a bad address throws before any connection exists to
    // close.
    String strParams = buildURL(baseUrl, servicePath, null);

    URL url = new URL(strParams);

    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
    try {
    // HEADER
    if (propertyMap != null) {
      for (Iterator<String> iter = propertyMap.keySet().iterator(); iter.hasNext();) {
        String name = iter.next();
        String value = propertyMap.get(name);
        conn.addRequestProperty(name, value);
      }
    }

    conn.setRequestMethod(method.name());
    conn.setConnectTimeout(20000);
    conn.setReadTimeout(20000);
    conn.setDoOutput(true);
    LogUtil.i(TAG, "str_params length = " + requestBody.length());
    conn.getOutputStream().write(requestBody.getBytes(UTF_8_ENCODE));
    conn.getOutputStream().flush();

    res = new RequestResult();
    res.status_code = conn.getResponseCode();
    LogUtil.i(TAG, "code = " + res.status_code);

    InputStream is = null;
    if (res.status_code >= 400) {
      is = conn.getErrorStream();
    } else {
      is = conn.getInputStream();
    }

    if (is != null) {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      byte[] buff = new byte[1024];
      int count = 0;
      while ((count = is.read(buff)) != -1) {
        baos.write(buff, 0, count);
      }
      is.close();
      res.bresult = baos.toByteArray();
      return res;
    } else {
      return null;
    }
    } finally {
      conn.disconnect();
    }
  }

  /**
   * 调用server接口时, encode URL.
   */
  public static String urlencode(String[] params) {
    if (params.length % 2 != 0) {
      throw new IllegalArgumentException("Params must have an even number of elements.");
    }

    boolean first = true;
    String result = "";
    try {
      for (int i = 0; i < params.length; i += 2) {
        String key = params[i];
        String value = params[(i + 1)];
        if (value != null) {
          if (first) {
            first = false;
          } else {
            result = result + "&";
          }

          result = result + URLEncoder.encode(key, UTF_8_ENCODE) + "=" + URLEncoder.encode(value, UTF_8_ENCODE);
        }
      }
      result = result.replace("*", "%2A");
      return result;
    } catch (Exception e) {
    }
    return null;
  }

  /**
   * Only HttpUtil's workers set bresult, and every result they return has it filled; getString
   * decodes it with the platform default charset.
   */
  public static class RequestResult {
    private byte[] bresult;
    public int status_code;

    public byte[] getBytes() {
      return bresult;
    }

    public String getString() {
      return new String(bresult);
    }
  }
}
