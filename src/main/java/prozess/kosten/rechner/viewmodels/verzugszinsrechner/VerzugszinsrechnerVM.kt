/*
 * Holds the Compose state for a default-interest calculator and computes the interest when
 * calculate() is called. The inputs are an amount typed as digits, an inclusive date range and a
 * flag that picks the rate column; the outputs are per-period rows in listState and a formatted
 * total in summeState. calculate() first loads a fixed table of rate periods through fillList(),
 * then checks the inputs against that table. It then walks the periods that overlap the range,
 * splitting the range at period boundaries and pricing each piece by its day count. clear() resets
 * every input and output.
 */
package prozess.kosten.rechner.viewmodels.verzugszinsrechner

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import prozess.kosten.rechner.Services
import prozess.kosten.rechner.models.Basiszinssatz
import prozess.kosten.rechner.screens.message

/**
 * A single top-level instance, so whatever reads this variable shares the same state.
 */
var viewModelVerzugszinsrechner = VerzugszinsrechnerVM()

class VerzugszinsrechnerVM {

    // Raw text from the amount field; calculate() accepts it only if it consists of digits.
    var geldbetragState = mutableStateOf("")
    // Holds the euro-formatted total; only the end of a successful calculate() or clear() writes
    // it.
    var summeState = mutableStateOf("")
    val isHandelsgeschaeftState = mutableStateOf(false)
    val isVerbrgeschaeftState = mutableStateOf(true)
    // One row per rate-period segment of the chosen range, rebuilt on every calculate().
    val listState = mutableStateListOf<Basiszinssatz>()

    // Inclusive start of the delay; selectedBis is the inclusive end, and both default to today.
    var selectedVon = mutableStateOf(LocalDate.now())
    var selectedBis = mutableStateOf(LocalDate.now())

    // Empty until fillList() runs, which is why calculate() fills it before indexing entry 0 or
    // the last entry.
    private var zinsenListe = emptyList<Basiszinssatz>()
    private val services = Services()

    // Gregorian leap-year rule: 2024 and 2000 give true, 1900 and 2023 give false.
    private fun Int.isLeapYear() = (this % 4 == 0 && this % 100 != 0) || this % 400 == 0

    fun clear() {
        summeState.value = ""
        geldbetragState.value = ""
        isHandelsgeschaeftState.value = false
        isVerbrgeschaeftState.value = true
        listState.clear()
        selectedVon.value = LocalDate.now()
        selectedBis.value = LocalDate.now()
    }

    // The periods are sorted, contiguous and non-overlapping, and each stays inside one calendar
    // year. The walk in calculate() relies on this order and also assumes a segment never crosses
    // a year boundary.
    private fun fillList() {
        // Default-interest rates for each period, starting 2013
        zinsenListe = listOf (
            Basiszinssatz(4.87, 7.87, von = LocalDate.of(2013, 1, 1), bis = LocalDate.of(2013, 6, 30)),
            Basiszinssatz(4.62, 7.62, von = LocalDate.of(2013, 7, 1), bis = LocalDate.of(2013, 12, 31)),
            Basiszinssatz(4.37, 7.37, von = LocalDate.of(2014, 1, 1), bis = LocalDate.of(2014, 6, 30)),
            Basiszinssatz(4.27, 7.27, von = LocalDate.of(2014, 7, 1), bis = LocalDate.of(2014, 7, 28)),
            Basiszinssatz(4.27, 8.27, von = LocalDate.of(2014, 7, 29), bis = LocalDate.of(2014, 12, 31)),
            Basiszinssatz(4.17, 8.17, von = LocalDate.of(2015, 1, 1), bis = LocalDate.of(2015, 6, 30)),
            Basiszinssatz(4.17, 8.17, von = LocalDate.of(2015, 7, 1), bis = LocalDate.of(2015, 12, 31)),
            Basiszinssatz(4.17, 8.17, von = LocalDate.of(2016, 1, 1), bis = LocalDate.of(2016, 6, 30)),
            Basiszinssatz(4.12, 8.12, von = LocalDate.of(2016, 7, 1), bis = LocalDate.of(2016, 12, 31)),
            Basiszinssatz(4.12, 8.12, von = LocalDate.of(2017, 1, 1), bis = LocalDate.of(2017, 6, 30)),
            Basiszinssatz(4.12, 8.12, von = LocalDate.of(2017, 7, 1), bis = LocalDate.of(2017, 12, 31)),
            Basiszinssatz(4.12, 8.12, von = LocalDate.of(2018, 1, 1), bis = LocalDate.of(2018, 6, 30)),
            Basiszinssatz(4.12, 8.12, von = LocalDate.of(2018, 7, 1), bis = LocalDate.of(2018, 12, 31)),
            Basiszinssatz(4.12, 8.12, von = LocalDate.of(2019, 1, 1), bis = LocalDate.of(2019, 6, 30)),
            Basiszinssatz(4.12, 8.12, von = LocalDate.of(2019, 7, 1), bis = LocalDate.of(2019, 12, 31)),
            Basiszinssatz(4.12, 8.12, von = LocalDate.of(2020, 1, 1), bis = LocalDate.of(2020, 6, 30)),
            Basiszinssatz(4.12, 8.12, von = LocalDate.of(2020, 7, 1), bis = LocalDate.of(2020, 12, 31)),
            Basiszinssatz(4.12, 8.12, von = LocalDate.of(2021, 1, 1), bis = LocalDate.of(2021, 6, 30)),
            Basiszinssatz(4.12, 8.12, von = LocalDate.of(2021, 7, 1), bis = LocalDate.of(2021, 12, 31)),
            Basiszinssatz(4.12, 8.12, von = LocalDate.of(2022, 1, 1), bis = LocalDate.of(2022, 6, 30)),
            Basiszinssatz(4.12, 8.12, von = LocalDate.of(2022, 7, 1), bis = LocalDate.of(2022, 12, 31)),
            Basiszinssatz(6.62, 10.62, von = LocalDate.of(2023, 1, 1), bis = LocalDate.of(2023, 6, 30)),
            Basiszinssatz(8.12, 12.12, von = LocalDate.of(2023, 7, 1), bis = LocalDate.of(2023, 12, 31)),
        )
    }

    fun calculate() {
        // Clearing first stops repeated calculations from appending to the previous rows.
        listState.clear()
        fillList()
        // Only whole numbers pass, so input such as "12,50" or "12.50" is rejected.
        if (!Regex("^[0-9]+$").matches(geldbetragState.value) || geldbetragState.value.isEmpty()) {
            message("Hinweis:", "Der Betrag wurde nicht bzw. nicht richtig eingegeben")
            return
        }
        val betrag = geldbetragState.value.toDouble()
        var sum = 0.0

        // Equal dates are allowed and give a one-day range.
        if (selectedVon.value > selectedBis.value) {
            message("Hinweis:", "Der Verzugsbeginn muss vor dem Verzugsende liegen")
            return
        }
        // The range must lie within the table; it starts at entry 0's von and ends at the last
        // entry's bis.
        if (selectedVon.value.isBefore(zinsenListe[0].von)) {
            message("Hinweis:", "Der Verzugsbeginn muss am oder nach dem ${zinsenListe[0].von.format(
                DateTimeFormatter.ofPattern("dd.MM.yyyy"))} liegen")
            return
        }
        if (selectedBis.value > zinsenListe[zinsenListe.size-1].bis) {
            // The date is built from its parts without zero padding, unlike the dd.MM.yyyy pattern
            // used for the start date.
            message("Hinweis:", "Das Verzugsende muss am oder vor dem ${zinsenListe[zinsenListe.size-1].bis.dayOfMonth}" +
                    ".${zinsenListe[zinsenListe.size-1].bis.monthValue}.${zinsenListe[zinsenListe.size-1].bis.year} liegen.")
            return
        }

        var index = 0

        // Skip all periods that end before the start of the delay
        while (index <= zinsenListe.size-1) {
            if (selectedVon.value <= zinsenListe[index].bis) break
            index++
        }
        while (index <= zinsenListe.size-1) {
            if (selectedVon.value >= zinsenListe[index].von && selectedBis.value <= zinsenListe[index].bis) {
                // Both ends count, so 1 to 10 January 2013 is 10 days.
                val days = ChronoUnit.DAYS.between(selectedVon.value, selectedBis.value) + 1
                val value = if (isHandelsgeschaeftState.value) {
                    // Yearly interest is amount/100 × rate, then divided by 366 or 365 and
                    // multiplied by the days. For example, 1000 at 7.87 gives 78.7 per year, and
                    // 78.7/365 × 10 ≈ 2.16.
                    val result = betrag / 100 * zinsenListe[index].unternehmerzins
                    // The whole range sits in one period and therefore in one year, so the start
                    // year decides the leap-year divisor.
                    days * if (selectedVon.value.year.isLeapYear()) result/366.0 else result/365.0
                } else {
                    val result = betrag / 100 * zinsenListe[index].verbraucherzins
                    days * if (selectedVon.value.year.isLeapYear()) result/366.0 else result/365.0
                }
                listState.add(Basiszinssatz(von = selectedVon.value, bis = selectedBis.value, tage = days.toString(), zins = services.formatToEuro(value)))
                // The sum adds the unformatted values, not the formatted strings in the rows.
                sum += value
                break
            }

            // First piece of a range that spans periods: it runs from the start date to this
            // period's end. For example, 20 June to 10 July 2013 yields 11 days here, then index
            // moves to the July period.
            if (selectedVon.value >= zinsenListe[index].von && selectedVon.value <= zinsenListe[index].bis) {
                val days = ChronoUnit.DAYS.between(selectedVon.value, zinsenListe[index].bis) + 1
                val value = if (isHandelsgeschaeftState.value) {
                    val result = betrag / 100 * zinsenListe[index].unternehmerzins
                    days * if (selectedVon.value.year.isLeapYear()) result/366.0 else result/365.0
                } else {
                    val result = betrag / 100 * zinsenListe[index].verbraucherzins
                    days * if (selectedVon.value.year.isLeapYear()) result/366.0 else result/365.0
                }
                listState.add(Basiszinssatz(von = selectedVon.value, bis = zinsenListe[index].bis, tage = days.toString(), zins = services.formatToEuro(value)))
                sum += value
                index++
            }
            // A period lying wholly inside the range is priced for all its days, and the loop
            // continues with the next period. Index is valid here because the end date was checked
            // against the last period.
            if (selectedBis.value > zinsenListe[index].bis) {
                val days = ChronoUnit.DAYS.between(zinsenListe[index].von, zinsenListe[index].bis) + 1
                val value = if (isHandelsgeschaeftState.value) {
                    val result = betrag / 100 * zinsenListe[index].unternehmerzins
                    days * if (zinsenListe[index].von.year.isLeapYear()) result/366.0 else result/365.0
                } else {
                    val result = betrag / 100 * zinsenListe[index].verbraucherzins
                    days * if (zinsenListe[index].von.year.isLeapYear()) result/366.0 else result/365.0
                }
                listState.add(Basiszinssatz(von = zinsenListe[index].von, bis = zinsenListe[index].bis, tage = days.toString(), zins = services.formatToEuro(value)))
                sum += value
                index++
                continue
            }

            // Last piece, from the period's start to the end date. Reaching this line means the
            // end date is not after this period's end, so the condition holds; in the example
            // above it yields 1 to 10 July, which is 10 days.
            if (selectedBis.value <= zinsenListe[index].bis) {
                val days = ChronoUnit.DAYS.between(zinsenListe[index].von, selectedBis.value) + 1
                val value = if (isHandelsgeschaeftState.value) {
                    val result = betrag / 100 * zinsenListe[index].unternehmerzins
                    // This piece lies in the end date's year, so that year decides the divisor.
                    days * if (selectedBis.value.year.isLeapYear()) result/366.0 else result/365.0
                } else {
                    val result = betrag / 100 * zinsenListe[index].verbraucherzins
                    days * if (selectedBis.value.year.isLeapYear()) result/366.0 else result/365.0
                }
                listState.add(Basiszinssatz(von = zinsenListe[index].von, bis = selectedBis.value, tage = days.toString(), zins = services.formatToEuro(value)))
                sum += value
                break
            }
        }
        // Written only after the walk completes; each early return above leaves this value as it
        // was.
        summeState.value = services.formatToEuro(sum)
    }
}
