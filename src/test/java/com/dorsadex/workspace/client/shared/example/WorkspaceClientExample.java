/*
 * Command-line runner that builds the client service from its arguments, prints the workspace
 * info, then prints one page of assignments narrowed by the attribute filters.
 */
package com.dorsadex.workspace.client.shared.example;

import com.dorsadex.workspace.client.shared.config.WorkspaceConnectionProperties;
import com.dorsadex.workspace.client.shared.service.WorkspaceClientService;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the library against a Workspace API. Arguments: API URL, tenant, page, size, then attribute
 * filters as name=v1,v2.
 */
public class WorkspaceClientExample {

  public static void main(String[] args) {
    WorkspaceConnectionProperties properties = new WorkspaceConnectionProperties();
    properties.setApiUrl(args[0]);
    // The tenant supplier returns the second argument on every call, so the tenant stays fixed for
    // the whole run.
    WorkspaceClientService service = new WorkspaceClientService(properties, () -> args[1]);
    // LinkedHashMap keeps the filters in the order they were given on the command line.
    Map<String, List<String>> filters = new LinkedHashMap<>();
    // Filters start at index 4, after URL, tenant, page and size; for example region=north,south
    // becomes region mapped to [north, south].
    for (int i = 4; i < args.length; i++) {
      // Limit 2 keeps any later '=' inside the value; an argument with no '=' makes filter[1]
      // throw ArrayIndexOutOfBoundsException.
      String[] filter = args[i].split("=", 2);
      filters.put(filter[0], List.of(filter[1].split(",")));
    }
    System.out.println(service.getWorkspaceInfo());
    System.out.println(
        service.getAssignments(filters, Integer.parseInt(args[2]), Integer.parseInt(args[3])));
  }

}
