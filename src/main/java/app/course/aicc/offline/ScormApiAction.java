/*
 * Lists the three actions of the SCORM-style API exchange.
 */
package app.course.aicc.offline;

public enum ScormApiAction {
    GETPARAM,
    PUTPARAM,
    EXITAU;

    ScormApiAction() {
    }

    /**
     * Returns a new array in declaration order on each call.
     */
    public static final ScormApiAction[] kotlinAllActions() {
        return new ScormApiAction[]{GETPARAM, PUTPARAM, EXITAU};
    }
}
