/*
 * Adapts a Stores flow into a Reference flow by collecting upstream and re-emitting each value's
 * google field to the downstream collector.
 */
package intent

import app.consent3.Stores
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.Reference

class MappedFlow(val upstream: Flow<Stores>) : Flow<Reference> {
  override suspend fun collect(collector: FlowCollector<Reference>) {
    upstream.collect(MappedFlowCollector(collector))
  }

  class MappedFlowCollector(val downstream: FlowCollector<Reference>) :
      FlowCollector<Stores> {
    override suspend fun emit(value: Stores) = downstream.emit(value.google)
  }
}
