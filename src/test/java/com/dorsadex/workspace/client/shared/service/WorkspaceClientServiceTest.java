/*
 * Tests the client service against a local mock HTTP server. Each test queues canned JSON
 * responses and builds a service whose tenant comes from a supplier. It then calls the service and
 * checks the recorded request, the parsed result or the thrown exception. The server is shut down
 * after each test.
 */
package com.dorsadex.workspace.client.shared.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorsadex.workspace.client.shared.config.WorkspaceConnectionProperties;
import com.dorsadex.workspace.client.shared.exception.WorkspaceClientServiceException;
import com.dorsadex.workspace.openapi.ApiException;
import com.dorsadex.workspace.openapi.model.PageDtoInternalAssignmentDirectLinkResponse;
import com.dorsadex.workspace.openapi.model.WorkspaceInfoResponse;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class WorkspaceClientServiceTest {

  /**
   * JUnit creates a new test instance per method by default, so each test gets its own server and
   * queue.
   */
  private final MockWebServer server = new MockWebServer();

  @AfterEach
  void stop() throws Exception {
    server.shutdown();
  }

  private WorkspaceClientService service(String tenant) {
    WorkspaceConnectionProperties properties = new WorkspaceConnectionProperties();
    properties.setApiUrl(server.url("/").toString().replaceAll("/$", ""));
    return new WorkspaceClientService(properties, () -> tenant);
  }

  /**
   * Each request consumes the next queued response, in queue order.
   */
  private void answer(int code, String body) {
    server.enqueue(new MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json").setBody(body));
  }

  @Test
  void getAssignmentsSendsFiltersAndParsesPage() throws Exception {
    answer(200, "{\"content\":[{\"id\":\"a1\",\"name\":\"Pump\",\"directLink\":\"/a/a1\"}],"
        + "\"page\":0,\"size\":2,\"totalElements\":3,\"totalPages\":2}");
    Map<String, List<String>> filters = new LinkedHashMap<>();
    filters.put("region", List.of("north"));
    filters.put("skill", List.of("mechanic", "welder"));

    PageDtoInternalAssignmentDirectLinkResponse page =
        service("acme").getAssignments(filters, 0, 2);

    RecordedRequest request = server.takeRequest();
    assertEquals("GET", request.getMethod());
    assertEquals("/internal/tenants/acme/assignments", request.getRequestUrl().encodedPath());
    assertEquals("0", request.getRequestUrl().queryParameter("page"));
    assertEquals("2", request.getRequestUrl().queryParameter("size"));
    assertEquals("north", request.getRequestUrl().queryParameter("region"));
    // A filter with several values is expected as one comma-joined parameter rather than repeated
    // keys.
    assertEquals("mechanic,welder", request.getRequestUrl().queryParameter("skill"));
    assertEquals("Pump", page.getContent().get(0).getName());
    assertEquals(3L, page.getTotalElements());
  }

  @Test
  void getWorkspaceInfoReadsTenantInfo() throws Exception {
    answer(200, "{\"tenantName\":\"acme\",\"name\":\"Acme Works\"}");

    WorkspaceInfoResponse info = service("acme").getWorkspaceInfo();

    RecordedRequest request = server.takeRequest();
    assertEquals("GET", request.getMethod());
    // getPath includes any query string, so this also expects no query parameters on the info
    // call.
    assertEquals("/internal/tenants/acme/info", request.getPath());
    assertEquals("Acme Works", info.getName());
  }

  @Test
  void missingTenantFailsBeforeAnyRequest() {
    // Null and empty tenants must both be rejected with the same exception and message.
    for (String tenant : new String[] {null, ""}) {
      WorkspaceClientService service = service(tenant);
      for (Executable call : List.<Executable>of(
          () -> service.getAssignments(Map.of(), 0, 2), service::getWorkspaceInfo)) {
        IllegalStateException e = assertThrows(IllegalStateException.class, call);
        assertEquals("Tenant is not available", e.getMessage());
      }
    }
    // Zero recorded requests shows the tenant check runs before any HTTP call.
    assertEquals(0, server.getRequestCount());
  }

  @Test
  void serverErrorIsWrappedWithTenant() {
    WorkspaceClientService service = service("ghost");
    for (Executable call : List.<Executable>of(
        () -> service.getAssignments(Map.of(), 0, 2), service::getWorkspaceInfo)) {
      // One 404 is queued inside the loop because each call consumes its own response.
      answer(404, "{\"error\":\"unknown tenant\"}");
      WorkspaceClientServiceException e =
          assertThrows(WorkspaceClientServiceException.class, call);
      // The message must name the tenant, and the generated client's ApiException must stay as the
      // cause; the message is passed in for a readable failure.
      assertTrue(e.getMessage().contains("tenant ghost"), e.getMessage());
      assertInstanceOf(ApiException.class, e.getCause());
    }
  }

}
