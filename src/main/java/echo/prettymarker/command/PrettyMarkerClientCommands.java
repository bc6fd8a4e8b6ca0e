/*
 * Registers two client commands, prettymarker_accept and prettymarker_decline. Each takes a
 * request id, parses it as a UUID and takes the matching pending share request out of
 * PendingShareRegistry. Accept stores the shared marker through MarkerManager and reports the
 * acceptance through MarkerShareNetworking; decline only reports the refusal. Because the request
 * is removed before anything else happens, each request can be answered once, and a repeated or
 * unknown id gets the request_not_found error. Both commands return 1 on success and 0 on failure,
 * as Brigadier expects.
 */
package echo.prettymarker.command;

import com.mojang.brigadier.arguments.StringArgumentType;

import echo.prettymarker.data.MarkerManager;
import echo.prettymarker.net.MarkerShareNetworking;
import echo.prettymarker.share.PendingShareRegistry;
import echo.prettymarker.share.PendingShareRequest;

import java.util.UUID;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.minecraft.class_2561;

public final class PrettyMarkerClientCommands {
    private PrettyMarkerClientCommands() {
    }

    /**
     * Each command is added in its own registration callback, and both callbacks run whenever the
     * registration event fires.
     */
    public static void register() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(ClientCommandManager.literal("prettymarker_accept")
                        .then(ClientCommandManager.argument("requestId", StringArgumentType.string())
                                .executes(context -> {
                                    // StringArgumentType.string() accepts either an unquoted word
                                    // or a quoted string. Unquoted words may contain hyphens, so
                                    // an id such as 123e4567-e89b-12d3-a456-426614174000 can be
                                    // typed without quotes.
                                    String rawId = StringArgumentType.getString(context, "requestId");
                                    UUID requestId;

                                    // Any parse failure, such as the input "abc", is reported as
                                    // invalid_request_id and returns 0 before the registry is
                                    // touched, so the pending request can still be answered.
                                    try {
                                        requestId = UUID.fromString(rawId);
                                    } catch (Exception e) {
                                        context.getSource().sendError(class_2561.method_43471(
                                                "command.prettymarker.invalid_request_id"
                                        ));
                                        return 0;
                                    }

                                    // Removing the request instead of just reading it claims it: a
                                    // second accept with the same id finds nothing and falls into
                                    // the null branch below.
                                    PendingShareRequest request = PendingShareRegistry.remove(requestId);

                                    if (request == null) {
                                        context.getSource().sendError(class_2561.method_43471(
                                                "command.prettymarker.request_not_found"
                                        ));
                                        return 0;
                                    }

                                    // MarkerManager.add also rewrites markers.json, so the marker
                                    // is saved to disk before the sender is told that it was
                                    // accepted.
                                    MarkerManager.add(request.marker());
                                    // Passes true for acceptance, together with the sender name
                                    // and marker name taken from the stored request, because the
                                    // request is no longer in the registry.
                                    MarkerShareNetworking.respondToShareRequest(
                                            requestId,
                                            true,
                                            request.senderName(),
                                            request.marker().getName()
                                    );

                                    // Feedback is sent only after the marker has been stored and
                                    // the response has gone out.
                                    context.getSource().sendFeedback(class_2561.method_43469(
                                            "command.prettymarker.marker_added",
                                            request.marker().getName()
                                    ));

                                    return 1;
                                })
                        )
                )
        );

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(ClientCommandManager.literal("prettymarker_decline")
                        .then(ClientCommandManager.argument("requestId", StringArgumentType.string())
                                .executes(context -> {
                                    String rawId = StringArgumentType.getString(context, "requestId");
                                    UUID requestId;

                                    try {
                                        requestId = UUID.fromString(rawId);
                                    } catch (Exception e) {
                                        context.getSource().sendError(class_2561.method_43471(
                                                "command.prettymarker.invalid_request_id"
                                        ));
                                        return 0;
                                    }

                                    // The request is claimed by removal here as well. A declined
                                    // marker is simply dropped and never reaches MarkerManager.
                                    PendingShareRequest request = PendingShareRegistry.remove(requestId);

                                    if (request == null) {
                                        context.getSource().sendError(class_2561.method_43471(
                                                "command.prettymarker.request_not_found"
                                        ));
                                        return 0;
                                    }

                                    // Passes false to mark a refusal; otherwise the arguments are
                                    // the same as in the accept path.
                                    MarkerShareNetworking.respondToShareRequest(
                                            requestId,
                                            false,
                                            request.senderName(),
                                            request.marker().getName()
                                    );

                                    context.getSource().sendFeedback(class_2561.method_43469(
                                            "command.prettymarker.request_declined",
                                            request.marker().getName()
                                    ));

                                    return 1;
                                })
                        )
                )
        );
    }
}
