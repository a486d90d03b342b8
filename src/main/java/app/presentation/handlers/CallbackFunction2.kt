/*
 * A two-argument function whose switchIndex picks the branch. Each branch casts the target and
 * both arguments to its own types, so a mismatched pairing throws ClassCastException. Any index
 * above 6 takes the last branch. The branches order crystal names, restore filters from a bundle,
 * copy HTTP headers, check coroutine context elements, or resume a continuation with customer
 * info.
 */
package app.presentation.handlers

import android.os.Build
import android.os.Bundle
import app.domain.CustomerInfoResult
import app.crystals.FilterData
import app.util.getFilterData
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment
import com.norlanor.norlanor.presentation.fragments.MyCollectionFragment
import com.revenuecat.purchases.CustomerInfo
import java.text.Collator
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import okhttp3.Request

class CallbackFunction2(val target: Any?, val switchIndex: Int) : (Any?, Any?) -> Any? {

  override fun invoke(o: Any?, o1: Any?) :Any?{
   return when (switchIndex) {
      0 -> {
        val d1 = o as app.crystal.ui.CrystalItemViewModel
        val d2 = o1 as app.crystal.ui.CrystalItemViewModel
        // Returns the locale-aware collation order of the two crystal names, so a list sorted with
        // it follows the user's language rather than raw character codes.
        Collator.getInstance(
          Locale.getDefault()
        ).compare(
          d1.crystalName.asString(
            (target as AddCrystalFragment).requireContext()
          ), d2.crystalName.asString(target.requireContext())
        )
      }

      1 -> {
        val b= o as String

        val s= o1 as Bundle

          // From API 34 the typed Bundle read is used. Older versions read "filterData" with
          // getParcelable. A missing entry becomes an empty FilterData, so the filters are always
          // replaced.
          val e = if (Build.VERSION.SDK_INT > 33)  s.getFilterData()?: FilterData() else s.getParcelable<FilterData>("filterData")
            ?: FilterData()


          (target as MyCollectionFragment).viewModel.filters =e
        Unit
      }
      2 -> {
        val a=o as String
        val list=o1 as List<String>
        // Content-Length and Content-Type are not passed on; other headers go one by one or joined
        if (a != "Content-Length" && a != "Content-Type") if (a in Y6.l_2.a) list.forEach { value -> (target as Function2<Any?, Any?, Any?>).invoke(a, value) } else (target as Function2<Any?, Any?, Any?>).invoke(a, list.joinToString(","))
        Unit
      }

      3 -> {
        val firstArg=o as String
        val secondArg=o1 as String
        // Every other pair is added rather than set, so a repeated name keeps all its values.
        if (firstArg != "Content-Length") (target as Request.Builder).addHeader(firstArg, secondArg)
        Unit
      }

      4->{
        // Counts matching context elements; the job must be the collector's job or a scope child of it
        val accumulator=(o as Number).toInt()
        val element= o1   as CoroutineContext.Element
        val key = element.key
        val collectorForKey = (target as Z9.u_2).b[key]
        if (key === kotlinx.coroutines.Job) {
          val expectedParent = collectorForKey as kotlinx.coroutines.Job?
          val parent = element as kotlinx.coroutines.Job
          var job: kotlinx.coroutines.Job? = parent
          // Walks up from the emitting job while each job is of that type, stopping at the
          // expected parent. Reaching a job of another type, or the top, first raises the error
          // below.
          while (job != null) {
            if (job === expectedParent || job !is aa.s_2) break
            job = job.parent
          }
          if (job !== expectedParent) {
            error(
              "Flow invariant is violated:\n\t\t" +
                      "Emission from another coroutine is detected.\n\t\t" +
                      "Child of $job, expected child of $expectedParent.\n\t\t" +
                      "FlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\t" +
                      "To mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
          }
          // A Job adds 1 only when the collector recorded one. Any other element adds 1 only if it
          // is the recorded instance; otherwise the result is Int.MIN_VALUE. For example,
          // accumulator 2 with a matching element gives 3.
          if (expectedParent != null) accumulator + 1 else accumulator
        } else if (element !== collectorForKey) Int.MIN_VALUE else accumulator+1
      }

      5->{
        val r=o  as CustomerInfo
        val b=o1 as Boolean
        (target as kotlin.coroutines.Continuation<Any?>).resumeWith(Result.success(CustomerInfoResult(r, null)))
        Unit
      }
      6->{

        val a=o as String
        val list=o1 as List<String>
        (target as j7.z).i.i(a, list)
        Unit
      }
      else ->{
        val a=o as String
        val liste=o1 as List<String>

        (target as R8.i0_2).i(a, liste)
        Unit
      }
    }
  }
}
