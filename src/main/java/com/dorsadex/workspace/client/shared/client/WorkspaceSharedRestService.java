/*
 * Wraps the generated OpenAPI clients for assignment lists and workspace info behind methods that
 * take the tenant as an argument. The constructor builds one ApiClient aimed at the configured API
 * URL and passes it to both API objects, so they share its settings. Each method forwards its
 * arguments unchanged and lets ApiException reach the caller.
 */
package com.dorsadex.workspace.client.shared.client;

import com.dorsadex.workspace.client.shared.config.WorkspaceConnectionProperties;
import com.dorsadex.workspace.openapi.ApiClient;
import com.dorsadex.workspace.openapi.ApiException;
import com.dorsadex.workspace.openapi.client.AssignmentsApi;
import com.dorsadex.workspace.openapi.client.InformationApi;
import com.dorsadex.workspace.openapi.model.PageDtoInternalAssignmentDirectLinkResponse;
import com.dorsadex.workspace.openapi.model.WorkspaceInfoResponse;

import java.util.List;
import java.util.Map;

public class WorkspaceSharedRestService {

  private final AssignmentsApi assignmentsApi;
  private final InformationApi informationApi;

  public WorkspaceSharedRestService(
      WorkspaceConnectionProperties connectionProperties) {
    ApiClient apiClient = new ApiClient();
    // Both API objects below receive this same client, so this URL applies to all their calls.
    apiClient.setBasePath(connectionProperties.getApiUrl());
    this.assignmentsApi = new AssignmentsApi(apiClient);
    this.informationApi = new InformationApi(apiClient);
  }

  public PageDtoInternalAssignmentDirectLinkResponse getAssignmentList(
      String tenantName,
      Map<String, List<String>> attributes,
      int page,
      int size) throws ApiException {
    // The generated method takes page and size before the attribute map, so the argument order
    // differs from this method's parameters.
    return assignmentsApi.getAssignmentList(tenantName, page, size, attributes);
  }

  public WorkspaceInfoResponse getWorkspaceInfo(String tenantName) throws ApiException {
    return informationApi.getWorkspaceInfo(tenantName);
  }

}
