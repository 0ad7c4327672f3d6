/*
 * Declares one continuation-taking method that builds session configuration from a map of updates.
 */
package session.config;

import O5.p_2;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface SessionConfigBuilder {
  public Object buildSessionConfig(
      Map configUpdates,
      p_2 setupComplete,
      p_2 serviceActionEnd,
      Continuation context);
}
