/*
 * Part of the server stand-in (see StubServer): the merchant flash-sale and alliance paths.
 */
package stubserver;

class GoodsManageApi {

    static void register(StubServer server) {
    }
}
