/*
 * Runs the targeting commands against the stub and checks what lands in the targeting repository,
 * then drives each rule evaluator directly. The stub returns the JSON given in setup and answers
 * targeting checks itself, so the expected survey ids follow from that data and its exclusions.
 */
package targeting

import android.os.Build
import checks.TargetingCheck
import commands.TrackingCommands.ChannelRefresh
import commands.TrackingCommands.CheckRules
import commands.TrackingCommands.Refresh
import evaluation.RuleResult.BLOCKING as B
import evaluation.RuleResult.PASSING as P
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime
import targeting.Operator.EQUAL
import targeting.Operator.NOT_EQUAL
import targeting.RuleTarget.DeviceManufacturer
import targeting.RuleTarget.DeviceModel
import targeting.RuleTarget.MobileNetwork
import targeting.RuleTarget.StringMatch
import testing.Sdk

@RunWith(RobolectricTestRunner::class)
class TargetingJobsTest {
  private val sdk = Sdk().apply {
    store.setChannelId("ch")
    data.setDeviceId("v1")
    // The stub leaves s1 out of every targeting-check answer, whatever its rules.
    stub.excludedSurveys += "s1"
    stub.setTargeting("ch", """{
      "s1":[{"id":"a","target":{"type":"mobile_network","networks":["MOBILE"]}}],
      "s2":[{"id":"b","target":{"type":"string_match","operator":"EQUAL","values":["v1"]}},
        {"id":"c","target":{"type":"device_model","operator":"EQUAL","values":["x"]}}],
      "s3":[{"id":"d","target":{"type":"local_date_time","seconds":60}}],
      "s4":[{"id":"e","target":{"type":"always_pass"}}]}""")
  }
  private val repo = sdk.graph.repositoryProvider.get()

  @After fun end() { sdk.stub.shutdown() }

  @Test fun channelRefreshLoadsTargeting() {
    sdk.run(ChannelRefresh)
    val t = repo.targeting
    // Key order must follow the JSON order, s1 to s4.
    assertEquals(listOf("s1", "s2", "s3", "s4"), t.keys.toList())
    assertEquals(listOf(TargetingRule("b", StringMatch(EQUAL, listOf("v1"))),
      TargetingRule("c", DeviceModel(EQUAL, listOf("x")))), t["s2"])
    // RuleTarget is written in full because the threeten LocalDateTime import takes the short
    // name.
    assertEquals(TargetingRule("d", RuleTarget.LocalDateTime(60)), t["s3"]!![0])
  }

  @Test fun refreshKeepsCheckAndStampsRefresh() {
    assertNull(sdk.data.getLastRefresh())
    sdk.run(ChannelRefresh, Refresh)
    // s1 is dropped by the stub's exclusion; s2 to s4 come back because their rule ids match the
    // stored targeting.
    assertEquals(TargetingCheck(listOf("s2", "s3", "s4")), repo.targetingCheck)
    val last = sdk.data.getLastRefresh()!!
    // The refresh stamp must lie within the last minute and not in the future.
    assertTrue(!last.isAfter(ZonedDateTime.now()) && last.isAfter(ZonedDateTime.now().minusMinutes(1)))
  }

  @Test fun checkRulesStartsFirstAllowedPassingSurvey() {
    sdk.run(ChannelRefresh, Refresh, CheckRules)
    sdk.await { sdk.stub.responseRequests.isNotEmpty() }
    // Only s3 is started: s2 is held back by rule c, which wants device model x, and s3 comes
    // before s4.
    assertEquals(listOf("s3"), sdk.stub.responseRequests.map { it["storyId"] })
  }

  @Test fun rulesDecide() {
    val i = sdk.processor.targetingCheckRulesInteractor
    listOf(Triple(i.deviceModelRule, ::DeviceModel, Build.MODEL),
      Triple(i.deviceManufacturerRule, ::DeviceManufacturer, Build.MANUFACTURER),
      Triple(i.stringMatchRule, ::StringMatch, "v1")).forEach { (r, t, v) ->
      val got = listOf(EQUAL, NOT_EQUAL).flatMap { op ->
        listOf(listOf(v, "x"), listOf("x"), listOf()).map { r.evaluate(t(op, it), v) }
      }
      // For each rule, EQUAL passes only when the list holds the value, so an empty list blocks;
      // NOT_EQUAL blocks only when the value is listed.
      assertEquals(v, listOf(P, B, B, B, P, P), got)
    }
    val s = i.stringMatchRule
    // A null or empty value blocks even NOT_EQUAL with an empty list.
    assertEquals(listOf(B, B), listOf(null, "").map { s.evaluate(StringMatch(NOT_EQUAL, listOf()), it) })

    val c = sdk.graph.clock.get()
    val l = i.localDateTimeRule
    val z = i.zonedDateTimeRule
    val lt = RuleTarget.LocalDateTime(60)
    val zt = RuleTarget.ZonedDateTime(60)
    // Both date rules use 60 seconds: a time 30 seconds old blocks, one 61 seconds old passes, and
    // no time passes.
    assertEquals(listOf(B, P, P, B, P, P), listOf(
      l.evaluate(lt, LocalDateTime.now(c).minusSeconds(30)), l.evaluate(lt, LocalDateTime.now(c).minusSeconds(61)), l.evaluate(lt, null),
      z.evaluate(zt, ZonedDateTime.now(c).minusSeconds(30)), z.evaluate(zt, ZonedDateTime.now(c).minusSeconds(61)), z.evaluate(zt, null)))

    val m = i.mobileNetworkRule
    // With no value given, a rule listing MOBILE passes and an empty network list blocks.
    assertEquals(listOf(P, B), listOf(listOf(NetworkType.MOBILE), listOf()).map { m.evaluate(MobileNetwork(it), null) })
  }
}
