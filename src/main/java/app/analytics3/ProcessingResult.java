/*
 * Outcomes a processing step reports: success, or invalid precondition or processing data.
 */
package app.analytics3;

public enum ProcessingResult {
    SUCCESS,
    INVALID_PRECONDITION_DATA,
    INVALID_PROCESSING_DATA
}
