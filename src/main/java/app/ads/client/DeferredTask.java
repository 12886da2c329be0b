/*
 * Runnable carrying one of two jobs chosen by kind. Kind 0 runs ClientInitializer.d with a Context
 * under the initializer's lock e. Kind 1 calls c and then h with a node and a string on the
 * TreeOperation's field a. owner, target and argument hold different objects for each kind, so run
 * casts them by kind.
 */
package app.ads.client;

import android.content.Context;

import app.auth.InitListener;
import app.storage.tree.TreeNode;
import app.storage.tree.TreeOperation;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object argument;
    public DeferredTask(ClientInitializer initializer, Context context, InitListener listener) {
        this.kind = 0;
        this.target = initializer;
        this.argument = context;
        this.owner = listener;
    }
    public DeferredTask(TreeOperation operation, TreeNode node, String value) {
        this.kind = 1;
        this.owner = operation;
        this.target = node;
        this.argument = value;
    }
    @Override
    public final void run() {
        // Any kind other than 0 takes the tree branch. Only the two constructors keep the fields
        // matching the casts below.
        switch (this.kind) {
            case 0:
                ClientInitializer initializer = (ClientInitializer) this.target;
                Context context = (Context) this.argument;
                synchronized (initializer.e) {
                    initializer.d(context);
                }
                return;
            default:
                TreeOperation operation = (TreeOperation) this.owner;
                operation.a.c();
                operation.a.h((TreeNode) this.target, (String) this.argument);
                return;
        }
    }
}
