/*
 * Stand-in back end (see StandInServer): the home dashboard, the profile and settings, the merchant application and help.
 */
package standin;

final class HomeApi {

    private HomeApi() {
    }

    static void register(StandInServer server) {
    }
}
