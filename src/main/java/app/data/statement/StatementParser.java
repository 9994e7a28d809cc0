/*
 * Parses JSON text into one Statement or a list of them, each given the LRS endpoint; malformed
 * input raises JSONException.
 */
package app.data.statement;

import com.beltezo.app.domain.type.course.offline.Statement;

import java.util.List;

import org.json.JSONException;

public interface StatementParser {
    public abstract List<Statement> parseStatements(String json, String lrsEndPoint) throws JSONException;

    public abstract Statement parseStatement(String json, String lrsEndPoint) throws JSONException;
}
