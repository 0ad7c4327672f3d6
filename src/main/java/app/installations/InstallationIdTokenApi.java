/*
 * Declares two Task-returning calls: getAuthToken with a refresh flag, and getId.
 */
package app.installations;

import tasks.Task;

public interface InstallationIdTokenApi {
    Task getAuthToken(boolean forceRefresh);

    Task getId();
}
