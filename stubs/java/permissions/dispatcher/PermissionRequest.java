/*
 * Stand-in for permissions.dispatcher.PermissionRequest (PermissionsDispatcher, which no registry
 * serves), written for this project: what a rationale dialog answers with. The checked-in
 * *PermissionsDispatcher classes implement it.
 */
package permissions.dispatcher;

public interface PermissionRequest {

    /**
     * Goes on and asks the system for the permissions.
     */
    void proceed();

    /**
     * Gives up; the request ends as denied.
     */
    void cancel();
}
