/*
 * Holds the base URL of the Workspace API that the client service is built from.
 */
package com.dorsadex.workspace.client.shared.config;

public class WorkspaceConnectionProperties {

  private String apiUrl;

  public String getApiUrl() {
    return apiUrl;
  }

  public void setApiUrl(String apiUrl) {
    this.apiUrl = apiUrl;
  }

}
