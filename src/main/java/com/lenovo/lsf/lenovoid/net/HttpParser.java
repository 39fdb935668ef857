/*
 * Turns HTTP response bodies into values the login code uses. All but one method read XML with a
 * namespace-aware pull parser; parseApi68TgtData reads JSON. Each method returns a single text
 * value, a colon-joined string, a filled info object, null or an error code. Every method builds
 * its own parser from the body text of a HttpUtil.RequestResult or a Reader. It walks events until
 * END_DOCUMENT or until the first matching block closes. Each method catches its own exceptions,
 * and only parseTgtData also writes into the shared MFAData singleton.
 */
package com.lenovo.lsf.lenovoid.net;

import android.text.TextUtils;

import com.lenovo.lsf.lenovoid.utility.LogUtil;
import com.lenovo.lsf.lenovoid.utility.MFAData;

import java.io.Reader;
import java.io.StringReader;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class HttpParser
{
  private static final String TAG = "HttpParser";

  /**
   * The class holds only static methods, and the private constructor keeps it from being
   * instantiated.
   */
  private HttpParser()
  {
  }

  /**
   * Delegates to the Reader overload on the body text. A failure while getting that text also
   * yields null, the same value the Reader overload gives on a parse failure.
   */
  public static String parseError(HttpUtil.RequestResult result)
  {
    try
    {
      return parseError(new StringReader(result.getString()));
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      return null;
    }
  }

  /**
   * Returns USS-0200 only when getting the body text throws, because the Reader overload catches
   * its own parse errors and reports a missing service ticket as USS-C0200. Callers can therefore
   * tell a read failure from an absent ticket.
   */
  public static String parseSTData(HttpUtil.RequestResult result)
  {
    try
    {
      return parseSTData(new StringReader(result.getString()));
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      return "USS-0200";
    }
  }

  /**
   * Keeps the text of the last Code element, and each later url element appends "#" and its text,
   * so <Code>E1</Code><url>u</url> gives "E1#u". The result is null when no Code element appears
   * or parsing fails.
   */
  public static String parseError(Reader reader)
  {
    try
    {
      XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
      factory.setNamespaceAware(true);
      XmlPullParser parser = factory.newPullParser();
      parser.setInput(reader);
      String error = null;
      for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next())
      {
        if (eventType == XmlPullParser.START_TAG)
        {
          if (parser.getName().equalsIgnoreCase("Code"))
          {
            error = parser.nextText();
          }
          else if (parser.getName().equalsIgnoreCase("url"))
          {
            String url = parser.nextText();
            // URLs that are empty or the word null in any letter case are not appended.
            if ((url != null) && (!"".equalsIgnoreCase(url)) && (!"null".equalsIgnoreCase(url)))
              error = error + "#" + url;
          }
        }
      }
      return error;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      return null;
    }
  }

  // Returns "<service ticket>:<ttl>:<tgt ticket>" or "USS-C0200" when no service ticket was found.
  public static String parseSTData(Reader reader)
  {
    // These two live outside the try, so tickets found before a parse error still decide the
    // return value.
    String tgt = null;
    String serviceTicket = null;
    try
    {
      XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
      factory.setNamespaceAware(true);
      XmlPullParser parser = factory.newPullParser();
      parser.setInput(reader);
      // Declared outside the loop, so values from an earlier TicketInfo block stay set if a later
      // block leaves out a field.
      String ticketName = null;
      String ticketValue = null;
      String ticketTtl = null;
      for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next())
      {
        // The inner loop consumes each TicketInfo block up to its own end tag, and the outer loop
        // then resumes, so one response can carry several tickets.
        if ((eventType == XmlPullParser.START_TAG) && (parser.getName().equalsIgnoreCase("TicketInfo")))
        {
          while (true)
          {
            int next = parser.next();
            if (next == XmlPullParser.START_TAG)
            {
              if (parser.getName().equalsIgnoreCase("Name"))
                ticketName = parser.nextText();
              else if (parser.getName().equalsIgnoreCase("Value"))
                ticketValue = parser.nextText();
              else if (parser.getName().equalsIgnoreCase("TTL"))
                ticketTtl = parser.nextText();
            }
            else if ((next == XmlPullParser.END_TAG) && (parser.getName().equalsIgnoreCase("TicketInfo")))
            {
              // A ticket counts only when name, value and TTL are all present. lpsst is matched
              // ignoring case, while lpsust and lpstgt must match exactly. A later service-ticket
              // block overwrites an earlier one.
              if ((ticketName != null) && (ticketValue != null) && (ticketTtl != null))
              {
                if (ticketName.equalsIgnoreCase("lpsst"))
                  serviceTicket = ticketValue + ":" + ticketTtl;
                else if (ticketName.equals("lpsust"))
                  serviceTicket = ticketValue + ":" + ticketTtl;
                else if (ticketName.equals("lpstgt"))
                  tgt = ticketValue + ":" + ticketTtl;
              }
              // Leaves the inner loop at the TicketInfo end tag so the outer loop carries on
              // scanning from there.
              break;
            }
          }
        }
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    // With service ticket A, TTL 3600 and tgt T, TTL 7200, the result is A:3600:T:7200. If no
    // lpstgt block was seen, the tail is the text null.
    if (serviceTicket == null)
      return "USS-C0200";
    return serviceTicket + ":" + tgt;
  }

  public static String parseApi68TgtData(HttpUtil.RequestResult result)
  {
    try
    {
      String response = result.getString();
      JSONObject json = new JSONObject(response);
      // optString returns an empty string for absent keys, so missing fields fail the isEmpty
      // checks below instead of throwing.
      String tgt = json.optString("tgt");
      String ttl = json.optString("ttl");
      String uid = json.optString("uid");
      String userName = json.optString("userName");
      // userName is not required, so {"tgt":"T","ttl":"60","uid":"9"} yields "T:60:9:" with an
      // empty last field.
      if ((!TextUtils.isEmpty(tgt)) && (!TextUtils.isEmpty(ttl)) && (!TextUtils.isEmpty(uid)))
      {
        return tgt + ":" + ttl + ":" + uid + ":" + userName;
      }
      return null;
    } catch (Exception exception) {
      // A body that is not valid JSON ends up here and returns null.
      LogUtil.d("HttpParser", exception.toString());
      return null;
    }
  }

  /**
   * Always returns an object. Fields whose elements are missing, or were not reached before a
   * parse error, keep their initial values.
   */
  public static ThirdPartyInfo parseAppKey(HttpUtil.RequestResult result)
  {
    ThirdPartyInfo info = new ThirdPartyInfo();
    try
    {
      XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
      factory.setNamespaceAware(true);
      XmlPullParser parser = factory.newPullParser();
      parser.setInput(new StringReader(result.getString()));
      for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next())
      {
        if (eventType == XmlPullParser.START_TAG)
        {
          // keyvalue and callbackurl are matched at any depth, and the last occurrence of each
          // wins.
          if (parser.getName().equalsIgnoreCase("keyvalue"))
            info.setAppkey(parser.nextText());
          else if (parser.getName().equalsIgnoreCase("callbackurl"))
            info.setCallbackurl(parser.nextText());
        }
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    return info;
  }

  /**
   * Reads only the first TicketInfo block and returns value:ttl:userid, for example V:3600:42.
   */
  public static String parseNewTgtData(HttpUtil.RequestResult result)
  {
    try
    {
      XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
      factory.setNamespaceAware(true);
      XmlPullParser parser = factory.newPullParser();
      parser.setInput(new StringReader(result.getString()));
      for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next())
      {
        if ((eventType == XmlPullParser.START_TAG) && (parser.getName().equalsIgnoreCase("TicketInfo")))
        {
          // These fields are reset for each block, but the method returns at the first block's end
          // tag either way.
          String value = null;
          String ttl = null;
          String userId = null;
          while (true)
          {
            int next = parser.next();
            if (next == XmlPullParser.START_TAG)
            {
              if (parser.getName().equalsIgnoreCase("Value"))
                value = parser.nextText();
              else if (parser.getName().equalsIgnoreCase("TTL"))
                ttl = parser.nextText();
              else if (parser.getName().equalsIgnoreCase("Userid"))
                userId = parser.nextText();
            }
            else if ((next == XmlPullParser.END_TAG) && (parser.getName().equalsIgnoreCase("TicketInfo")))
            {
              // Any missing field makes the whole result null rather than a partial string.
              if ((value == null) || (ttl == null) || (userId == null))
                return null;
              return value + ":" + ttl + ":" + userId;
            }
          }
        }
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    // Reached when the body has no TicketInfo block or parsing throws.
    return null;
  }

  /**
   * Collects four fields from anywhere in the body, and status alone decides success. A response
   * holding only status S gives null:null:S:null.
   */
  public static String parseOneKeyRegisterResult(HttpUtil.RequestResult result)
  {
    String username = null;
    String password = null;
    String status = null;
    String flag = null;
    try
    {
      XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
      factory.setNamespaceAware(true);
      XmlPullParser parser = factory.newPullParser();
      parser.setInput(new StringReader(result.getString()));
      for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next())
      {
        // getName is read for every event but used only on START_TAG, where it is non-null.
        String name = parser.getName();
        if (eventType == XmlPullParser.START_TAG)
        {
          if (name.equalsIgnoreCase("username"))
            username = parser.nextText();
          else if (name.equalsIgnoreCase("password"))
            password = parser.nextText();
          else if (name.equalsIgnoreCase("status"))
            status = parser.nextText();
          else if (name.equalsIgnoreCase("flag"))
            flag = parser.nextText();
        }
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    // An empty or missing status returns null even if the other fields were parsed.
    if ((status != null) && (!status.equals("")))
      return username + ":" + password + ":" + status + ":" + flag;
    return null;
  }

  /**
   * Fills a LoginResultInfo from a fault response. Code goes to the result data. Detail and
   * UserName both go to the user name, so whichever comes later in the body wins.
   */
  public static LoginResultInfo parseSsoThirdLoginFault(HttpUtil.RequestResult result)
  {
    LoginResultInfo info = new LoginResultInfo();
    try
    {
      XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
      factory.setNamespaceAware(true);
      XmlPullParser parser = factory.newPullParser();
      String response = result.getString();
      LogUtil.d("HttpParser", "result = " + response);
      parser.setInput(new StringReader(response));
      for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next())
      {
        if (eventType == XmlPullParser.START_TAG)
        {
          if (parser.getName().equalsIgnoreCase("Code"))
            info.setResultData(parser.nextText());
          else if ((parser.getName().equalsIgnoreCase("Detail")) || (parser.getName().equalsIgnoreCase("UserName")))
            info.setUsername(parser.nextText());
          else if (parser.getName().equalsIgnoreCase("ScreenName"))
            info.setScreenName(parser.nextText());
          else if (parser.getName().equalsIgnoreCase("ImageUrlEle"))
            info.setProfileUrl(parser.nextText());
        }
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    // The object is returned even after a parse error and holds whatever was set up to that point.
    return info;
  }

  /**
   * Copies fields of the first TicketInfo block straight into the result. Unlike parseNewTgtData,
   * no field is required, so missing ones stay as the object had them.
   */
  public static LoginResultInfo parseSsoThirdLoginTgtData(HttpUtil.RequestResult result)
  {
    LoginResultInfo info = new LoginResultInfo();
    try
    {
      XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
      factory.setNamespaceAware(true);
      XmlPullParser parser = factory.newPullParser();
      parser.setInput(new StringReader(result.getString()));
      for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next())
      {
        if ((eventType == XmlPullParser.START_TAG) && (parser.getName().equalsIgnoreCase("TicketInfo")))
        {
          while (true)
          {
            int next = parser.next();
            if (next == XmlPullParser.START_TAG)
            {
              if (parser.getName().equalsIgnoreCase("Value"))
                info.setTgtData(parser.nextText());
              else if (parser.getName().equalsIgnoreCase("TTL"))
                info.setTtl(parser.nextText());
              else if (parser.getName().equalsIgnoreCase("Userid"))
                info.setUserId(parser.nextText());
              else if (parser.getName().equalsIgnoreCase("Username"))
                info.setUsername(parser.nextText());
            }
            else if ((next == XmlPullParser.END_TAG) && (parser.getName().equalsIgnoreCase("TicketInfo")))
            {
              // Stops at the first TicketInfo end tag, so later blocks are ignored.
              return info;
            }
          }
        }
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    return info;
  }

  /**
   * Handles the first of three block types it meets. TicketInfo yields value:ttl:userid:name.
   * PreMFAInfo and PreTGTInfo store their fields in the MFAData singleton and return null, so a
   * null result alone doesn't tell a caller which case occurred.
   */
  public static String parseTgtData(HttpUtil.RequestResult result)
  {
    try
    {
      XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
      factory.setNamespaceAware(true);
      XmlPullParser parser = factory.newPullParser();
      parser.setInput(new StringReader(result.getString()));
      for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next())
      {
        if (eventType == XmlPullParser.START_TAG)
        {
          String name = parser.getName();
          if (name.equalsIgnoreCase("TicketInfo"))
          {
            String value = null;
            String ttl = null;
            String userId = null;
            String username = null;
            String primaryName = null;
            while (true)
            {
              int next = parser.next();
              if (next == XmlPullParser.START_TAG)
              {
                if (parser.getName().equalsIgnoreCase("Value"))
                  value = parser.nextText();
                else if (parser.getName().equalsIgnoreCase("TTL"))
                  ttl = parser.nextText();
                else if (parser.getName().equalsIgnoreCase("Userid"))
                  userId = parser.nextText();
                else if (parser.getName().equalsIgnoreCase("Username"))
                  username = parser.nextText();
                else if (parser.getName().equalsIgnoreCase("PrimaryName"))
                  primaryName = parser.nextText();
              }
              else if ((next == XmlPullParser.END_TAG) && (parser.getName().equalsIgnoreCase("TicketInfo")))
              {
                // Value, TTL and Userid are required. For example V, 3600 and 42 with PrimaryName
                // P and no Username give V:3600:42:P, and if both names are absent the tail is the
                // text null.
                if ((value != null) && (ttl != null) && (userId != null))
                {
                  // Fall back to the primary name when no user name was sent
                  if (username == null)
                    return value + ":" + ttl + ":" + userId + ":" + primaryName;
                  return value + ":" + ttl + ":" + userId + ":" + username;
                }
                return null;
              }
            }
          }
          // Reached only for elements other than TicketInfo, because the TicketInfo branch always
          // returns.
          if (name.equalsIgnoreCase("PreMFAInfo"))
          {
            while (true)
            {
              int next = parser.next();
              if (next == XmlPullParser.START_TAG)
              {
                if (parser.getName().equalsIgnoreCase("Value"))
                {
                  String preMfaCode = parser.nextText();
                  // MFAData is a shared singleton, so these values outlive this call even though
                  // it returns null.
                  MFAData.getInstance().setPreMFACode(preMfaCode);
                }
                else if (parser.getName().equalsIgnoreCase("Name"))
                {
                  String mfaName = parser.nextText();
                  MFAData.getInstance().setName(mfaName);
                }
                else if (parser.getName().equalsIgnoreCase("Username"))
                {
                  String userName = parser.nextText();
                  MFAData.getInstance().setUserName(userName);
                }
              }
              else if ((next == XmlPullParser.END_TAG) && (parser.getName().equalsIgnoreCase("PreMFAInfo")))
              {
                return null;
              }
            }
          }
          // Works like the PreMFAInfo branch but stores Value as the pre-TGT code. Name and
          // Username overwrite whatever an earlier call stored.
          if (name.equalsIgnoreCase("PreTGTInfo"))
          {
            while (true)
            {
              int next = parser.next();
              if (next == XmlPullParser.START_TAG)
              {
                if (parser.getName().equalsIgnoreCase("Value"))
                {
                  String preTgtCode = parser.nextText();
                  MFAData.getInstance().setPreTgtCode(preTgtCode);
                }
                else if (parser.getName().equalsIgnoreCase("Name"))
                {
                  String mfaName = parser.nextText();
                  MFAData.getInstance().setName(mfaName);
                }
                else if (parser.getName().equalsIgnoreCase("Username"))
                {
                  String userName = parser.nextText();
                  MFAData.getInstance().setUserName(userName);
                }
              }
              else if ((next == XmlPullParser.END_TAG) && (parser.getName().equalsIgnoreCase("PreTGTInfo")))
              {
                return null;
              }
            }
          }
        }
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    // Reached when none of the three blocks appears or parsing throws.
    return null;
  }

  /**
   * Returns the first and last names of the first oneuser element. Both stay unset if no such
   * element appears or parsing fails.
   */
  public static UKIResult parseUKIInfoNameData(HttpUtil.RequestResult result)
  {
    UKIResult ukiResult = new UKIResult();
    try
    {
      XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
      factory.setNamespaceAware(true);
      XmlPullParser parser = factory.newPullParser();
      // The body text is fetched twice, once for the debug log and once for parsing.
      LogUtil.d("HttpParser", result.getString());
      parser.setInput(new StringReader(result.getString()));
      for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next())
      {
        String name = parser.getName();
        // The event type is tested first, so getName, which is null for non-tag events, is only
        // dereferenced on a start tag.
        if ((eventType == XmlPullParser.START_TAG) && (name.equalsIgnoreCase("oneuser")))
        {
          String firstName = null;
          String lastName = null;
          while (true)
          {
            int next = parser.next();
            if (next == XmlPullParser.START_TAG)
            {
              if (parser.getName().equalsIgnoreCase("lastname"))
                lastName = parser.nextText();
              else if (parser.getName().equalsIgnoreCase("firstname"))
                firstName = parser.nextText();
            }
            else if ((next == XmlPullParser.END_TAG) && (parser.getName().equalsIgnoreCase("oneuser")))
            {
              ukiResult.setFirstName(firstName);
              ukiResult.setLastName(lastName);
              return ukiResult;
            }
          }
        }
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    return ukiResult;
  }

  /**
   * Returns the text of the first status element at any depth, or null if none exists or parsing
   * fails.
   */
  public static String parseVerificationData(HttpUtil.RequestResult result)
  {
    try
    {
      XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
      factory.setNamespaceAware(true);
      XmlPullParser parser = factory.newPullParser();
      parser.setInput(new StringReader(result.getString()));
      for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next())
      {
        String name = parser.getName();
        if ((eventType == XmlPullParser.START_TAG) && (name.equalsIgnoreCase("status")))
          return parser.nextText();
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    return null;
  }
}
