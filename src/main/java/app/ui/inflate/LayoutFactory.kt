/*
 * An interface that gives LayoutInflater.Factory2 its own name and adds no members.
 */
package app.ui.inflate

import android.view.LayoutInflater

interface LayoutFactory : LayoutInflater.Factory2
