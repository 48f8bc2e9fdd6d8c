package adsutil;

import java.util.concurrent.CompletableFuture;

// Stands in for the Play services ads future.
public final class AsyncResult extends CompletableFuture<Object> {
}
