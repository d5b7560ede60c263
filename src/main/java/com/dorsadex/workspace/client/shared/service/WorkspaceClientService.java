/*
 * Resolves the current tenant, then fetches assignment pages or workspace info for it through
 * WorkspaceSharedRestService. Both public methods check the tenant before any remote call. They
 * turn any exception from that call into WorkspaceClientServiceException, keeping the original as
 * the cause and naming the tenant in the message.
 */
package com.dorsadex.workspace.client.shared.service;

import com.dorsadex.workspace.client.shared.client.WorkspaceSharedRestService;
import com.dorsadex.workspace.client.shared.config.WorkspaceConnectionProperties;
import com.dorsadex.workspace.client.shared.exception.WorkspaceClientServiceException;
import com.dorsadex.workspace.openapi.model.PageDtoInternalAssignmentDirectLinkResponse;
import com.dorsadex.workspace.openapi.model.WorkspaceInfoResponse;

import java.util.List;
import java.util.Map;

public class WorkspaceClientService {

  /**
   * Shared by both missing-tenant checks; it is package-private so code in this package can match
   * the message.
   */
  static final String TENANT_NOT_AVAILABLE_MESSAGE = "Tenant is not available";

  private final WorkspaceSharedRestService workspaceSharedRestService;
  private final TenantResolver tenantResolver;

  public WorkspaceClientService(
      WorkspaceConnectionProperties connectionProperties,
      TenantResolver tenantResolver) {
    this.workspaceSharedRestService = new WorkspaceSharedRestService(connectionProperties);
    this.tenantResolver = tenantResolver;
  }

  /**
   * Package-private constructor that takes a ready rest service instead of building one from
   * properties.
   */
  WorkspaceClientService(WorkspaceSharedRestService restService, TenantResolver tenantResolver) {
    this.workspaceSharedRestService = restService;
    this.tenantResolver = tenantResolver;
  }

  public PageDtoInternalAssignmentDirectLinkResponse getAssignments(
      Map<String, List<String>> params,
      int page,
      int size) {
    // Resolved on every call and never cached, so each request uses whatever tenant the resolver
    // returns at that moment.
    String tenantId = tenantResolver.resolveTenant();
    // An empty tenant is rejected like null, so no request is sent without a tenant.
    if (tenantId == null || tenantId.isEmpty()) {
      throw new IllegalStateException(TENANT_NOT_AVAILABLE_MESSAGE);
    }
    try {
      return workspaceSharedRestService.getAssignmentList(tenantId, params, page, size);
    } catch (Exception e) {
      // The params map appears through its toString, e.g. "tenant t1 and params: {status=[open]}".
      String errorMessage =
          String.format("Error getting assignment list for tenant %s and params: %s. Error: %s",
              tenantId,
              params, e.getMessage());
      throw new WorkspaceClientServiceException(errorMessage, e);
    }
  }

  public WorkspaceInfoResponse getWorkspaceInfo() {
    String tenantId = tenantResolver.resolveTenant();
    if (tenantId == null || tenantId.isEmpty()) {
      throw new IllegalStateException(TENANT_NOT_AVAILABLE_MESSAGE);
    }
    try {
      return workspaceSharedRestService.getWorkspaceInfo(tenantId);
    } catch (Exception e) {
      String errorMessage =
          String.format("Error getting workspace info for tenant %s. Error: %s", tenantId,
              e.getMessage());
      throw new WorkspaceClientServiceException(errorMessage, e);
    }
  }

}
