/*
 * Unchecked exception that pairs a message with the failure that caused it.
 */
package com.dorsadex.workspace.client.shared.exception;

public class WorkspaceClientServiceException extends RuntimeException {

  public WorkspaceClientServiceException(String message, Throwable cause) {
    super(message, cause);
  }

}
