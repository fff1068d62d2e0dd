/*
 * Builds the binary ObjectBox model that describes fifteen stored entities, mostly health readings
 * plus reminders, watch dials and stock quotes, and returns a store builder that uses it.
 * buildModelBytes first records the highest entity and index ids, then calls one add method per
 * entity to write its properties into a shared ModelBuilder, and finally serializes the model.
 * createBoxStoreBuilder feeds those bytes to a BoxStoreBuilder and registers the matching
 * EntityInfo singletons. Every id is written as an (id, uid) pair, and the "last" markers must
 * equal the largest pair actually declared, or the model no longer matches its own contents.
 */
package unnamed;

import com.ixrinex.data.bean.BloodFatEntityInfo;
import com.ixrinex.data.bean.BloodSugarEntityInfo;
import com.ixrinex.data.bean.HeartRateEntityInfo;
import com.ixrinex.data.bean.MassiveDialEntityInfo;
import com.ixrinex.data.bean.OxygenEntityInfo;
import com.ixrinex.data.bean.PressureEntityInfo;
import com.ixrinex.data.bean.RemindEntityInfo;
import com.ixrinex.data.bean.SleepEntityInfo;
import com.ixrinex.data.bean.SportEntityInfo;
import com.ixrinex.data.bean.SportHeartRateEntityInfo;
import com.ixrinex.data.bean.SportSpeedEntityInfo;
import com.ixrinex.data.bean.StepsEntityInfo;
import com.ixrinex.data.bean.StockEntityInfo;
import com.ixrinex.data.bean.TemperatureEntityInfo;
import com.ixrinex.data.bean.UricAcidEntityInfo;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Holds no state: each method either writes into the ModelBuilder it is given or builds a fresh
 * one, so calling them again produces an equal result.
 */
public class HealthModelSchema {

    /**
     * Drives the whole model: one ModelBuilder collects the global id markers and all fifteen
     * entities before build turns it into bytes. Adding an entity means writing a new add method,
     * calling it here and registering its EntityInfo in createBoxStoreBuilder as well.
     */
    public static byte[] buildModelBytes() {
        ModelBuilder __modelBuilder = new ModelBuilder();
        // Entity id 16 with this uid is the Stock entity, the highest entity id in use. The
        // declared entity ids run 2 through 16, so a new entity would take 17 and this marker
        // would move to it.
        __modelBuilder.lastEntityId(16, 7480009972309022669L);
        // Index 101 with this uid is the index on Stock's code property, the largest index id in
        // the model; it ranges over 8 to 101 across all entities. A new index must take an id
        // above 101 and update this pair to match.
        __modelBuilder.lastIndexId(101, 250639017842353104L);
        // Zero for both values, because no add method declares a relation.
        __modelBuilder.lastRelationId(0, 0L);

        // Each call opens one entity, adds its properties and closes it, so the calls run one
        // after another on the same builder rather than nesting.
        addBloodFatEntity(__modelBuilder);
        addBloodSugarEntity(__modelBuilder);
        addHeartRateEntity(__modelBuilder);
        addMassiveDialEntity(__modelBuilder);
        addOxygenEntity(__modelBuilder);
        addPressureEntity(__modelBuilder);
        addRemindEntity(__modelBuilder);
        addSleepEntity(__modelBuilder);
        addSportEntity(__modelBuilder);
        addSportHeartRateEntity(__modelBuilder);
        addSportSpeedEntity(__modelBuilder);
        addStepsEntity(__modelBuilder);
        addStockEntity(__modelBuilder);
        addTemperatureEntity(__modelBuilder);
        addUricAcidEntity(__modelBuilder);

        // Serializes everything gathered above; it must come after the last entity has been closed
        // with entityDone.
        return __modelBuilder.build();
    }

    /**
     * Registers BloodFat with its seventeen property ids 1 through 17 and eight indexes, ids 77 to
     * 84. It follows the shared reading layout: id, mid, upload, bleAddress, date, four date
     * parts, timestamp, the measured values, data and two reserve strings.
     */
    public static void addBloodFatEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder eb = modelBuilder.entity("BloodFat");
        // The lastPropertyId pair repeats the id and uid of reserve1, property 17, the highest
        // property id in this entity.
        eb.id(13, 6009385776827202122L).lastPropertyId(17, 5541460421590479587L);
        // The same entity flag value is set on every entity in this schema.
        eb.flags(1);
        // The key property carries flags 1 and the same type code, 6, in all fifteen entities, and
        // always takes property id 1.
        eb.property("id", 6).id(1, 369867475656606369L).flags(1);
        // String properties that get an index, such as mid, bleAddress and date, carry flags 2048,
        // while indexed numeric and code-1 properties carry 12 instead; the indexId pair names the
        // index separately from the property id.
        eb.property("mid", 9).id(2, 7568465849468425928L).flags(2048).indexId(77, 6782097529515582866L);
        // upload uses type code 1, the same code as the enable flags in Remind, and is indexed in
        // every entity that declares it.
        eb.property("upload", 1).id(3, 8166903006266436958L).flags(12).indexId(78, 6845057623675588125L);
        eb.property("bleAddress", 9).id(4, 3812848064425914399L).flags(2048).indexId(79, 7231235036875473992L);
        eb.property("date", 9).id(5, 2188223056219683017L).flags(2048).indexId(80, 5139024192369319974L);
        eb.property("dateYear", 5).id(6, 3672788863918835206L).flags(12).indexId(81, 6739487334294233970L);
        eb.property("dateMonth", 5).id(7, 8826795351478059168L).flags(12).indexId(82, 6257018595621813449L);
        eb.property("dateWeek", 5).id(8, 1026681749985837857L).flags(12).indexId(83, 2923129939190421713L);
        eb.property("dateDay", 5).id(9, 6607931005356920932L).flags(12).indexId(84, 5365311929617120547L);
        // Values that are stored but never indexed, such as timestamp and the readings below it,
        // carry flags 4 and no indexId.
        eb.property("timestamp", 5).id(10, 8311427864630634236L).flags(4);
        eb.property("cholesterol", 5).id(11, 4449127581979378388L).flags(4);
        eb.property("triglyceride", 5).id(12, 6398533445158477062L).flags(4);
        eb.property("highCholesterol", 5).id(13, 7353250001504266833L).flags(4);
        eb.property("lowCholesterol", 5).id(14, 5313257129904861410L).flags(4);
        // data and the reserve fields are string-coded properties with neither flags nor an index.
        eb.property("data", 9).id(15, 9081690819896500505L);
        eb.property("reserve0", 9).id(16, 4210110417879201905L);
        eb.property("reserve1", 9).id(17, 5541460421590479587L);
        // Closes BloodFat so the shared builder can open the next entity.
        eb.entityDone();
    }

    /**
     * BloodSugar has the same layout as HeartRate with its own ids: fourteen properties, a single
     * value reading and indexes 85 to 92.
     */
    public static void addBloodSugarEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder eb = modelBuilder.entity("BloodSugar");
        eb.id(14, 6124398657245422865L).lastPropertyId(14, 6670283259364068322L);
        eb.flags(1);
        eb.property("id", 6).id(1, 4810010049527505565L).flags(1);
        eb.property("mid", 9).id(2, 5975980025153768826L).flags(2048).indexId(85, 7406381286817322124L);
        eb.property("upload", 1).id(3, 5424937020004225338L).flags(12).indexId(86, 1577736760715260719L);
        eb.property("bleAddress", 9).id(4, 6855542500974489320L).flags(2048).indexId(87, 1536809136752681500L);
        eb.property("date", 9).id(5, 1961514643163792802L).flags(2048).indexId(88, 4655659341332534078L);
        eb.property("dateYear", 5).id(6, 3728300678637611610L).flags(12).indexId(89, 8879724805301319589L);
        eb.property("dateMonth", 5).id(7, 7733088492820404598L).flags(12).indexId(90, 5898923485390370478L);
        eb.property("dateWeek", 5).id(8, 8278603125335668811L).flags(12).indexId(91, 6196682288497685508L);
        eb.property("dateDay", 5).id(9, 6063964736685807129L).flags(12).indexId(92, 9174863930329905778L);
        eb.property("timestamp", 5).id(10, 1689599748281038085L).flags(4);
        eb.property("value", 5).id(11, 7481657670593871416L).flags(4);
        eb.property("data", 9).id(12, 1470594272074096046L);
        eb.property("reserve0", 9).id(13, 4938021793419107336L);
        eb.property("reserve1", 9).id(14, 6670283259364068322L);
        eb.entityDone();
    }

    /**
     * HeartRate has entity id 3 and fourteen properties. Its index ids are not contiguous: mid and
     * upload use 40 and 41, while bleAddress through dateDay use 15 to 20.
     */
    public static void addHeartRateEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder eb = modelBuilder.entity("HeartRate");
        eb.id(3, 3008797173839287813L).lastPropertyId(14, 1305927507198418411L);
        eb.flags(1);
        eb.property("id", 6).id(1, 1982120784842404768L).flags(1);
        eb.property("mid", 9).id(2, 3597612641863065789L).flags(2048).indexId(40, 5852923318943571147L);
        eb.property("upload", 1).id(3, 9156708144393893228L).flags(12).indexId(41, 1516820214416556971L);
        // Index ids need not follow property order; here property 4 maps to index 15 while
        // property 2 maps to index 40.
        eb.property("bleAddress", 9).id(4, 1403464285486223924L).flags(2048).indexId(15, 8135808829777530427L);
        eb.property("date", 9).id(5, 1838070364186489718L).flags(2048).indexId(16, 6767250110058688867L);
        eb.property("dateYear", 5).id(6, 8793870516228824769L).flags(12).indexId(17, 6030689873040231481L);
        eb.property("dateMonth", 5).id(7, 4596086706116162444L).flags(12).indexId(18, 7433337010592514920L);
        eb.property("dateWeek", 5).id(8, 6379988688706021157L).flags(12).indexId(19, 6883520377969731814L);
        eb.property("dateDay", 5).id(9, 4473669349140755404L).flags(12).indexId(20, 7604761198542037651L);
        eb.property("timestamp", 5).id(10, 4798459953923485033L).flags(4);
        eb.property("value", 5).id(11, 6880263179131104231L).flags(4);
        eb.property("data", 9).id(12, 8286624972528639087L);
        eb.property("reserve0", 9).id(13, 8782779597279305221L);
        eb.property("reserve1", 9).id(14, 1305927507198418411L);
        eb.entityDone();
    }

    /**
     * MassiveDial does not use the reading layout: it stores a date, an indexed dialIndex, two URL
     * strings and two reserve strings, seven properties in all with one index, 76.
     */
    public static void addMassiveDialEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder eb = modelBuilder.entity("MassiveDial");
        eb.id(12, 915698194497201508L).lastPropertyId(7, 2494922487590065127L);
        eb.flags(1);
        eb.property("id", 6).id(1, 9115560071684050202L).flags(1);
        // This date uses type code 10 and no flags, unlike the date properties of the reading
        // entities, which use the string code 9 with an index.
        eb.property("date", 10).id(2, 2455021709897128643L);
        // dialIndex is the only indexed property here, so lookups by dial number use index 76.
        eb.property("dialIndex", 5).id(3, 2724308504627277597L).flags(12).indexId(76, 2474652986670215227L);
        eb.property("previewUrl", 9).id(4, 8144568046160983209L);
        eb.property("binUrl", 9).id(5, 2991622048085909122L);
        eb.property("reserve0", 9).id(6, 4699491831961154173L);
        eb.property("reserve1", 9).id(7, 2494922487590065127L);
        eb.entityDone();
    }

    /**
     * Oxygen mirrors HeartRate: fourteen properties, a single value reading, indexes 42 and 43 for
     * mid and upload, and 21 to 26 for the location and date fields.
     */
    public static void addOxygenEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder eb = modelBuilder.entity("Oxygen");
        eb.id(4, 4301223709388091912L).lastPropertyId(14, 2520194524475994306L);
        eb.flags(1);
        eb.property("id", 6).id(1, 1409138599363163463L).flags(1);
        eb.property("mid", 9).id(2, 1804142345509358188L).flags(2048).indexId(42, 5874076337216997752L);
        eb.property("upload", 1).id(3, 54927175938146481L).flags(12).indexId(43, 2609881797009502046L);
        eb.property("bleAddress", 9).id(4, 4405700290133858429L).flags(2048).indexId(21, 7082719897289436339L);
        eb.property("date", 9).id(5, 727948677581092997L).flags(2048).indexId(22, 2649091631814793684L);
        eb.property("dateYear", 5).id(6, 497304753185574900L).flags(12).indexId(23, 1838606028119499008L);
        eb.property("dateMonth", 5).id(7, 4671011112432437772L).flags(12).indexId(24, 8087536457879418315L);
        eb.property("dateWeek", 5).id(8, 8003200793801716053L).flags(12).indexId(25, 1362234475303172280L);
        eb.property("dateDay", 5).id(9, 6659799916247557018L).flags(12).indexId(26, 7603271680877550103L);
        eb.property("timestamp", 5).id(10, 825678120869638493L).flags(4);
        eb.property("value", 5).id(11, 1476972935111162571L).flags(4);
        eb.property("data", 9).id(12, 435920270437027794L);
        eb.property("reserve0", 9).id(13, 1137101639674427735L);
        eb.property("reserve1", 9).id(14, 2520194524475994306L);
        eb.entityDone();
    }

    /**
     * Pressure extends the reading layout with two readings, lowValue and highValue, which pushes
     * data and the reserves to ids 13 to 15 so lastPropertyId is 15.
     */
    public static void addPressureEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder eb = modelBuilder.entity("Pressure");
        eb.id(5, 1210512949228023403L).lastPropertyId(15, 3496293896072823407L);
        eb.flags(1);
        eb.property("id", 6).id(1, 7993040940315135382L).flags(1);
        eb.property("mid", 9).id(2, 6068178201053392937L).flags(2048).indexId(44, 4624131780870292666L);
        eb.property("upload", 1).id(3, 1964399234782608127L).flags(12).indexId(45, 4389484607524637759L);
        eb.property("bleAddress", 9).id(4, 8154887209273236049L).flags(2048).indexId(27, 8285177741113157932L);
        eb.property("date", 9).id(5, 7938407763242647697L).flags(2048).indexId(28, 3870397892086667504L);
        eb.property("dateYear", 5).id(6, 1344572028888174906L).flags(12).indexId(29, 6531691906002429908L);
        eb.property("dateMonth", 5).id(7, 6621277432759363796L).flags(12).indexId(30, 1370954352505595488L);
        eb.property("dateWeek", 5).id(8, 2959021030152284917L).flags(12).indexId(31, 2598152723797778687L);
        eb.property("dateDay", 5).id(9, 254544247033100008L).flags(12).indexId(32, 1179312789585889451L);
        eb.property("timestamp", 5).id(10, 4179164975441841267L).flags(4);
        // The two pressure readings take consecutive ids 11 and 12, so the properties after them
        // shift by one compared with single-value entities.
        eb.property("lowValue", 5).id(11, 3824520770088742211L).flags(4);
        eb.property("highValue", 5).id(12, 5425418397916735721L).flags(4);
        eb.property("data", 9).id(13, 5706488555641585439L);
        eb.property("reserve0", 9).id(14, 6932501138720340930L);
        eb.property("reserve1", 9).id(15, 3496293896072823407L);
        eb.entityDone();
    }

    /**
     * Remind holds reminder settings, not readings: a type, an alarm type, an enable switch, a
     * start and end time, repeat, interval and ring options. Only remindType and alarmType are
     * indexed, with ids 51 and 52.
     */
    public static void addRemindEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder eb = modelBuilder.entity("Remind");
        eb.id(7, 864159506071436348L).lastPropertyId(12, 2976633295291907697L);
        eb.flags(1);
        eb.property("id", 6).id(1, 6516999735179489116L).flags(1);
        eb.property("remindType", 5).id(2, 5329438326305032545L).flags(12).indexId(51, 8265441927126448659L);
        // alarmType is declared second but owns property id 10, while enable below owns id 3.
        // Declaration order and property ids are independent, and lastPropertyId 12 still comes
        // from the largest id, ringIndex.
        eb.property("alarmType", 5).id(10, 7647306488373339232L).flags(12).indexId(52, 3756013754794954861L);
        // enable and ringEnable use the same type code, 1, as upload elsewhere, with flags 4 and
        // no index.
        eb.property("enable", 1).id(3, 1923898418602021998L).flags(4);
        eb.property("startHour", 5).id(4, 4149347378126940034L).flags(4);
        eb.property("startMinute", 5).id(5, 5973879516187905737L).flags(4);
        eb.property("endHour", 5).id(6, 8883895564254659522L).flags(4);
        eb.property("endMinute", 5).id(7, 4473896165735054755L).flags(4);
        eb.property("repeat", 5).id(8, 2242793622626575330L).flags(4);
        eb.property("interval", 5).id(9, 6371832683083770133L).flags(4);
        eb.property("ringEnable", 1).id(11, 7860598617185055902L).flags(4);
        eb.property("ringIndex", 5).id(12, 2976633295291907697L).flags(4);
        eb.entityDone();
    }

    /**
     * Sleep follows the single-reading layout, but its reading is named mode. Its indexes are 46
     * and 47 for mid and upload and 33 to 38 for the rest.
     */
    public static void addSleepEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder eb = modelBuilder.entity("Sleep");
        eb.id(6, 5793597332947662787L).lastPropertyId(14, 7853397454503417014L);
        eb.flags(1);
        eb.property("id", 6).id(1, 1611415248670906842L).flags(1);
        eb.property("mid", 9).id(2, 4110230071335499544L).flags(2048).indexId(46, 6408849887282872807L);
        eb.property("upload", 1).id(3, 2125113028689387644L).flags(12).indexId(47, 9218176976512888344L);
        eb.property("bleAddress", 9).id(4, 6056033908226448490L).flags(2048).indexId(33, 4659145835546394180L);
        eb.property("date", 9).id(5, 1264835572694488900L).flags(2048).indexId(34, 8302485117445702247L);
        eb.property("dateYear", 5).id(6, 679682129389313664L).flags(12).indexId(35, 7595487304937892807L);
        eb.property("dateMonth", 5).id(7, 183585534322407142L).flags(12).indexId(36, 1991163541184893769L);
        eb.property("dateWeek", 5).id(8, 5965842283019588471L).flags(12).indexId(37, 6052266363973750470L);
        eb.property("dateDay", 5).id(9, 8835163209642756824L).flags(12).indexId(38, 1529899403226057757L);
        eb.property("timestamp", 5).id(10, 3018005091380794829L).flags(4);
        // mode sits at property id 11, where the other single-reading entities keep their value.
        eb.property("mode", 5).id(11, 4767766793783843656L).flags(4);
        eb.property("data", 9).id(12, 774830607979067376L);
        eb.property("reserve0", 9).id(13, 4670756664203480105L);
        eb.property("reserve1", 9).id(14, 7853397454503417014L);
        eb.entityDone();
    }

    /**
     * Sport describes whole workouts: start and end times, mode, duration, step, distance,
     * calories and several averages and maxima. Its property ids are not sequential, and id 5 is
     * not declared at all.
     */
    public static void addSportEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder eb = modelBuilder.entity("Sport");
        // With ids 1–4 and 6–25 declared, the highest is dateWeek's 25, so lastPropertyId repeats
        // its id and uid; a new property would take 26.
        eb.id(8, 7997491145397393122L).lastPropertyId(25, 287784308953779202L);
        eb.flags(1);
        eb.property("id", 6).id(1, 2726671201118141269L).flags(1);
        eb.property("mid", 9).id(2, 8517136350509113138L).flags(2048).indexId(53, 4421026617289368329L);
        eb.property("upload", 1).id(3, 3866018341853340535L).flags(12).indexId(54, 8807807600010829454L);
        eb.property("bleAddress", 9).id(4, 1266766784138891898L).flags(2048).indexId(55, 9126570855086505298L);
        // Sport stores its date string as dateStr (id 21, index 59) instead of date, and has no
        // dateDay part, only year, month and week.
        eb.property("dateStr", 9).id(21, 2667990477637141585L).flags(2048).indexId(59, 6148080117680498975L);
        eb.property("dateYear", 5).id(23, 1068678566511117376L).flags(12).indexId(64, 3949535603080565913L);
        eb.property("dateMonth", 5).id(24, 7494827792882044673L).flags(12).indexId(65, 3405416430121321180L);
        eb.property("dateWeek", 5).id(25, 287784308953779202L).flags(12).indexId(66, 3369402692619837201L);
        // startTimestamp uses type code 6, the same code as the id property, and is indexed (57).
        // SportHeartRate and SportSpeed declare an indexed startTimestamp with the same code.
        eb.property("startTimestamp", 6).id(6, 7169926179636658347L).flags(12).indexId(57, 7910681006452545966L);
        eb.property("endTimestamp", 6).id(7, 6003423055635270424L).flags(4);
        eb.property("mode", 5).id(8, 4753697240192581474L).flags(12).indexId(58, 144168688169030029L);
        eb.property("duration", 5).id(9, 3214674697649471976L).flags(4);
        eb.property("step", 5).id(10, 380501218945623418L).flags(4);
        eb.property("distance", 5).id(11, 8855558316754588170L).flags(4);
        eb.property("calories", 5).id(12, 9118879230035571672L).flags(4);
        eb.property("time", 5).id(13, 1262165578067919506L).flags(4);
        eb.property("averageSpeed", 5).id(14, 2727559667307613695L).flags(4);
        eb.property("averageEveryKMTime", 5).id(15, 6446719772759977909L).flags(4);
        eb.property("averagePace", 5).id(16, 6186081928859400509L).flags(4);
        eb.property("averageStride", 5).id(17, 7303344706347395980L).flags(4);
        eb.property("averageHeartRate", 5).id(18, 954131692169036302L).flags(4);
        eb.property("maximumHeartRate", 5).id(19, 2584850134383416567L).flags(4);
        eb.property("reserve0", 9).id(20, 8736542280811762221L);
        // Unlike reserve0 and the reserve fields of other entities, reserve1 here uses type code 5
        // with flags 4, the same settings as the integer readings.
        eb.property("reserve1", 5).id(22, 5483305476624129313L).flags(4);
        eb.entityDone();
    }

    /**
     * SportHeartRate stores timed samples with five properties and no mid, bleAddress or date
     * fields; both upload (index 60) and startTimestamp (index 61) are indexed.
     */
    public static void addSportHeartRateEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder eb = modelBuilder.entity("SportHeartRate");
        eb.id(9, 4966889096604180778L).lastPropertyId(5, 7187414641520535692L);
        eb.flags(1);
        eb.property("id", 6).id(1, 2867598879570820696L).flags(1);
        // upload gets property id 2 here because this entity has no mid, so ids stay contiguous
        // from 1 to 5.
        eb.property("upload", 1).id(2, 6162189793214180177L).flags(12).indexId(60, 2677260462840497869L);
        eb.property("startTimestamp", 6).id(3, 851262137807696838L).flags(12).indexId(61, 8509831760284249677L);
        eb.property("timestamp", 5).id(4, 4213754247314226946L).flags(4);
        eb.property("value", 5).id(5, 7187414641520535692L).flags(4);
        eb.entityDone();
    }

    /**
     * SportSpeed matches SportHeartRate's shape but stores a type code next to each value; its
     * upload and startTimestamp indexes are 62 and 63.
     */
    public static void addSportSpeedEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder eb = modelBuilder.entity("SportSpeed");
        eb.id(10, 484181102740286951L).lastPropertyId(5, 8815090613771288242L);
        eb.flags(1);
        eb.property("id", 6).id(1, 3909182890092537378L).flags(1);
        eb.property("upload", 1).id(2, 8770552803824782382L).flags(12).indexId(62, 5968023729435757708L);
        eb.property("startTimestamp", 6).id(3, 4514024304175834047L).flags(12).indexId(63, 3035932114156432697L);
        eb.property("type", 5).id(4, 7500660227373849907L).flags(4);
        eb.property("value", 5).id(5, 8815090613771288242L).flags(4);
        eb.entityDone();
    }

    /**
     * Steps is the widest reading entity, twenty properties with the extra dayData and dateHour
     * fields and ten indexes. Its ids are scattered: dayData is 21, date is 20, and id 5 is not
     * declared.
     */
    public static void addStepsEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder eb = modelBuilder.entity("Steps");
        eb.id(2, 3559830724254533309L).lastPropertyId(21, 5464880109392890855L);
        eb.flags(1);
        eb.property("id", 6).id(1, 3504185689659370718L).flags(1);
        eb.property("mid", 9).id(2, 7099484916472933844L).flags(2048).indexId(48, 2826004717849508612L);
        eb.property("upload", 1).id(3, 5610154831014239261L).flags(12).indexId(49, 2678723227868354662L);
        // dayData takes the highest property id, 21, which is why lastPropertyId repeats its pair
        // even though it appears fourth.
        eb.property("dayData", 1).id(21, 5464880109392890855L).flags(12).indexId(50, 6827205056488867687L);
        eb.property("bleAddress", 9).id(4, 1455876655951380385L).flags(2048).indexId(8, 6913283752451906338L);
        // date owns property id 20 while sitting in fifth position; its index is 39.
        eb.property("date", 9).id(20, 6323748346096046762L).flags(2048).indexId(39, 687357539680900362L);
        eb.property("dateYear", 5).id(6, 5829240943718925930L).flags(12).indexId(10, 5810341946009711675L);
        eb.property("dateMonth", 5).id(7, 7993134409397453893L).flags(12).indexId(11, 9009595652104459367L);
        eb.property("dateWeek", 5).id(8, 2586571436910615049L).flags(12).indexId(12, 480345258922414384L);
        eb.property("dateDay", 5).id(9, 6099268375590908982L).flags(12).indexId(13, 1794858685067043748L);
        // dateHour adds an hour part on top of the year, month, week and day parts, indexed with
        // id 14.
        eb.property("dateHour", 5).id(10, 632454107730132934L).flags(12).indexId(14, 6991552828662266800L);
        eb.property("timestamp", 5).id(17, 7646339565816711586L).flags(4);
        eb.property("mode", 5).id(18, 5106162848701777589L).flags(4);
        eb.property("time", 5).id(19, 4071540738379408355L).flags(4);
        eb.property("steps", 5).id(11, 2951496808087480735L).flags(4);
        eb.property("distance", 5).id(12, 2641621478624161303L).flags(4);
        eb.property("calorie", 5).id(13, 4407081904965628532L).flags(4);
        eb.property("data", 9).id(14, 364427811056786737L);
        eb.property("reserve0", 9).id(15, 182840514723270529L);
        eb.property("reserve1", 9).id(16, 8114181069659183140L);
        eb.entityDone();
    }

    /**
     * Stock holds quotes: an indexed code, a name and five prices, eight properties. Its entity id
     * 16 and index 101 are the same pairs named in buildModelBytes's last entity and last index
     * markers.
     */
    public static void addStockEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder eb = modelBuilder.entity("Stock");
        // If a property is added after todayLowPrice, it takes id 9 and this pair must be replaced
        // with the new property's id and uid.
        eb.id(16, 7480009972309022669L).lastPropertyId(8, 3603449131913964599L);
        eb.flags(1);
        eb.property("id", 6).id(1, 4285709458561367809L).flags(1);
        // This index pair must stay identical to the lastIndexId call in buildModelBytes as long
        // as it remains the highest index.
        eb.property("code", 9).id(2, 2391583317956786425L).flags(2048).indexId(101, 250639017842353104L);
        eb.property("name", 9).id(3, 5369879503445429876L);
        // Prices use type code 8, which no other entity in this schema uses, all with flags 4 and
        // no index.
        eb.property("todayOpenPrice", 8).id(4, 3834385851677182041L).flags(4);
        eb.property("yesterdayClosePrice", 8).id(5, 6064664865855646892L).flags(4);
        eb.property("currentPrice", 8).id(6, 2089274122486532710L).flags(4);
        eb.property("todayHighPrice", 8).id(7, 6089089462171790317L).flags(4);
        eb.property("todayLowPrice", 8).id(8, 3603449131913964599L).flags(4);
        eb.entityDone();
    }

    /**
     * Temperature extends the reading layout with an indexed minute and a surfaceValue beside
     * value. Sixteen properties, and indexes 67 to 75.
     */
    public static void addTemperatureEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder eb = modelBuilder.entity("Temperature");
        eb.id(11, 3708849533187276564L).lastPropertyId(16, 1085652215076231282L);
        eb.flags(1);
        eb.property("id", 6).id(1, 1885437154855630671L).flags(1);
        eb.property("mid", 9).id(2, 1203880555541454089L).flags(2048).indexId(67, 2137543178630438723L);
        eb.property("upload", 1).id(3, 3057328259099511236L).flags(12).indexId(68, 5614526530418020642L);
        eb.property("bleAddress", 9).id(4, 2126482912308210279L).flags(2048).indexId(69, 449014118383806698L);
        eb.property("date", 9).id(5, 1047695900144097007L).flags(2048).indexId(70, 7418427157401405064L);
        eb.property("dateYear", 5).id(6, 2548724510013718608L).flags(12).indexId(71, 1120726477819486558L);
        eb.property("dateMonth", 5).id(7, 637019649002868542L).flags(12).indexId(72, 6519432767040253123L);
        eb.property("dateWeek", 5).id(8, 3345998048536269141L).flags(12).indexId(73, 7605768244072700023L);
        eb.property("dateDay", 5).id(9, 5560983969336781018L).flags(12).indexId(74, 8366555403950710337L);
        eb.property("timestamp", 5).id(10, 3390758534778915065L).flags(4);
        // minute owns the highest id, 16, and is the only indexed property declared after
        // timestamp, with index 75.
        eb.property("minute", 5).id(16, 1085652215076231282L).flags(12).indexId(75, 6047261979611332770L);
        eb.property("surfaceValue", 5).id(15, 7359725207196455343L).flags(4);
        eb.property("value", 5).id(11, 6508909788371796647L).flags(4);
        eb.property("data", 9).id(12, 5497488023750850220L);
        eb.property("reserve0", 9).id(13, 7983003029085974806L);
        eb.property("reserve1", 9).id(14, 3629273383411569330L);
        eb.entityDone();
    }

    /**
     * UricAcid repeats the single-value layout with property ids 1 to 14 and indexes 93 to 100.
     */
    public static void addUricAcidEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder eb = modelBuilder.entity("UricAcid");
        eb.id(15, 3145612047542363009L).lastPropertyId(14, 3282958785572897449L);
        eb.flags(1);
        eb.property("id", 6).id(1, 4988720920736372520L).flags(1);
        eb.property("mid", 9).id(2, 8757377169222982227L).flags(2048).indexId(93, 7486232228062503766L);
        eb.property("upload", 1).id(3, 6601548473603169703L).flags(12).indexId(94, 6630672252993453931L);
        eb.property("bleAddress", 9).id(4, 6586932635822450168L).flags(2048).indexId(95, 2371936841520637817L);
        eb.property("date", 9).id(5, 8012679874256607815L).flags(2048).indexId(96, 5089267329170475528L);
        eb.property("dateYear", 5).id(6, 1810014604644060733L).flags(12).indexId(97, 5461423993172873811L);
        eb.property("dateMonth", 5).id(7, 2614458339996824941L).flags(12).indexId(98, 4655939312454007398L);
        eb.property("dateWeek", 5).id(8, 3143965789063730820L).flags(12).indexId(99, 4045224697471781291L);
        // Index 100 on dateDay is the highest index among the reading entities; Stock's 101 sits
        // just above it.
        eb.property("dateDay", 5).id(9, 5019172254668961531L).flags(12).indexId(100, 8430610638047996259L);
        eb.property("timestamp", 5).id(10, 832597618864045719L).flags(4);
        eb.property("value", 5).id(11, 1979266027546145473L).flags(4);
        eb.property("data", 9).id(12, 3173456789175297493L);
        eb.property("reserve0", 9).id(13, 6576314254569567448L);
        eb.property("reserve1", 9).id(14, 3282958785572897449L);
        eb.entityDone();
    }

    /**
     * Gives callers a builder whose model and entity bindings already agree, so they only add
     * store options before building. The model bytes are built anew on every call.
     */
    public static BoxStoreBuilder createBoxStoreBuilder() {
        // The model bytes go in through the constructor, before any entity is registered, so the
        // builder starts from the full schema.
        BoxStoreBuilder builder = new BoxStoreBuilder(HealthModelSchema.buildModelBytes());
        // One EntityInfo singleton is registered for each of the fifteen entities written into the
        // model, in the same order as the add calls. A new entity needs both its add method and a
        // line here.
        builder.entity(BloodFatEntityInfo.__INSTANCE);
        builder.entity(BloodSugarEntityInfo.__INSTANCE);
        builder.entity(HeartRateEntityInfo.__INSTANCE);
        builder.entity(MassiveDialEntityInfo.__INSTANCE);
        builder.entity(OxygenEntityInfo.__INSTANCE);
        builder.entity(PressureEntityInfo.__INSTANCE);
        builder.entity(RemindEntityInfo.__INSTANCE);
        builder.entity(SleepEntityInfo.__INSTANCE);
        builder.entity(SportEntityInfo.__INSTANCE);
        builder.entity(SportHeartRateEntityInfo.__INSTANCE);
        builder.entity(SportSpeedEntityInfo.__INSTANCE);
        builder.entity(StepsEntityInfo.__INSTANCE);
        builder.entity(StockEntityInfo.__INSTANCE);
        builder.entity(TemperatureEntityInfo.__INSTANCE);
        builder.entity(UricAcidEntityInfo.__INSTANCE);
        // The builder is returned unbuilt, so the caller decides when to open the store.
        return builder;
    }
}
