/*
 * Supplies the tenant for each workspace call, returning null when none is known.
 */
package com.dorsadex.workspace.client.shared.service;

import javax.annotation.Nullable;

public interface TenantResolver {

  @Nullable
  String resolveTenant();

}
