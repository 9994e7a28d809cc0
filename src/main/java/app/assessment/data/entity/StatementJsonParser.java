/*
 * Turns a JSON payload into Statement objects for a given attempt. parseStatements first reads the
 * text as an array of statement objects and, on any JSON error, falls back to parseStatement,
 * which reads it as one object. Both routes end in createStatement, which takes the statement id
 * and the verb id, keeps the whole object's text and stamps the current time.
 */
package app.assessment.data.entity;

import com.beltezo.app.domain.type.course.offline.Statement;

import app.data.statement.StatementParser;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import timber.log.Timber;

import java.security.InvalidParameterException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatementJsonParser implements StatementParser {
  @Override
  public List<Statement> parseStatements(String attemptId, String payload)
      throws JSONException {
    List<Statement> result;
    try {
      JSONArray statementsArray = new JSONArray(payload);
      result = new ArrayList<Statement>();
      // Visits indexes 0 to length-1, so an empty array gives an empty list.
      for(int i : RangesKt.until(0, statementsArray.length())){
        JSONObject json = statementsArray.getJSONObject(i);
        // If an element lacks id or verb, createStatement raises InvalidParameterException, which
        // the JSONException catch below does not handle.
        Statement statement = createStatement(attemptId, json);
        result.add(statement);
      }
    } catch (final JSONException jsonException) {
      // Not an array: fall back to reading the payload as a single statement object
      Timber.w(jsonException);
      // If the payload is an array whose elements are not all objects, this second parse also
      // fails, and its JSONException reaches the caller.
      result = CollectionsKt.listOf(parseStatement(attemptId, payload));
    }
    return result;
  }

  @Override
  public Statement parseStatement(String attemptId, String payload)
      throws JSONException {
    JSONObject json = new JSONObject(payload);
    return createStatement(attemptId, json);
  }

  public final Statement createStatement(String attemptId, JSONObject json) {
    try {
      String id = json.getString("id");
      // For {"id":"s1","verb":{"id":"v"}}, this yields id "s1" and verb "v".
      String verb = json.getJSONObject("verb").getString("id");
      String statement = json.toString();
      // The timestamp is the time of parsing, not any time carried in the JSON.
      Instant timestamp = Instant.now();
      return new Statement(id, attemptId, verb, statement, timestamp);
    } catch (final JSONException jsonException) {
      // Missing fields come out as the unchecked InvalidParameterException, carrying the JSON
      // error's message.
      throw new InvalidParameterException(jsonException.getMessage());
    }
  }

  public StatementJsonParser() {
  }
}
