/*
 * Describes the schema of fourteen ObjectBox entities as a binary model and hands it, together
 * with their runtime entity descriptors, to a BoxStoreBuilder. builder() calls getModel(), which
 * creates one ModelBuilder, records the highest entity, index and relation ids in use, and then
 * runs one buildEntity helper per entity. Each helper opens an entity, declares its properties
 * with type codes, flags, stable ids and index ids, and closes it with entityDone(). The resulting
 * byte array becomes the store's model, and the same fourteen descriptors are then registered on
 * the builder, so the two lists must name the same entities.
 */
package com.ixrinex.data.bean;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Holds only static members and keeps no state between calls; callers take the builder from
 * builder() and finish the store from it.
 */
public class MyObjectBox {

    /**
     * Each call rebuilds the model bytes from scratch and returns a new builder; nothing is cached
     * between calls.
     */
    public static BoxStoreBuilder builder() {
        // The schema bytes go into the constructor first, and the registrations that follow supply
        // runtime descriptors for the same entities, one for each buildEntity helper in
        // getModel().
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Registration order does not follow entity ids: BloodFat is entity id 13 yet registered
        // first, while Steps, id 2, comes near the end.
        builder.entity(BloodFat_.__INSTANCE);
        builder.entity(BloodSugar_.__INSTANCE);
        builder.entity(HeartRate_.__INSTANCE);
        builder.entity(MassiveDial_.__INSTANCE);
        builder.entity(Oxygen_.__INSTANCE);
        builder.entity(Pressure_.__INSTANCE);
        builder.entity(Remind_.__INSTANCE);
        builder.entity(Sleep_.__INSTANCE);
        builder.entity(Sport_.__INSTANCE);
        builder.entity(SportHeartRate_.__INSTANCE);
        builder.entity(SportSpeed_.__INSTANCE);
        builder.entity(Steps_.__INSTANCE);
        builder.entity(Temperature_.__INSTANCE);
        builder.entity(UricAcid_.__INSTANCE);
        // Returned without being built, so callers can still set further builder options before
        // calling build().
        return builder;
    }

    /**
     * Produces the serialized model. Every entity, property and index is identified by a small
     * local id paired with a long uid, and the ModelBuilder packs them into the byte array
     * returned by build().
     */
    private static byte[] getModel() {
        ModelBuilder builder = new ModelBuilder();
        // Records the highest entity id in use, so that a new entity gets a larger one; the pair
        // 15 and its uid are exactly those given to UricAcid in buildEntityUricAcid, and the two
        // must stay in step.
        builder.lastEntityId(15, 3145612047542363009L);
        // Index ids are global across all entities, not counted per entity. The pair 100 and its
        // uid match the dateDay index of UricAcid, the highest index id here, so a new index would
        // take 101 and this line would change with it.
        builder.lastIndexId(100, 8430610638047996259L);
        // No entity below declares a relation, so the last relation id is 0.
        builder.lastRelationId(0, 0L);
        // All helpers run one after another on the same ModelBuilder, so each entity is closed
        // with entityDone() before the next helper opens one.
        buildEntityBloodFat(builder);
        buildEntityBloodSugar(builder);
        buildEntityHeartRate(builder);
        buildEntityMassiveDial(builder);
        buildEntityOxygen(builder);
        buildEntityPressure(builder);
        buildEntityRemind(builder);
        buildEntitySleep(builder);
        buildEntitySport(builder);
        buildEntitySportHeartRate(builder);
        buildEntitySportSpeed(builder);
        buildEntitySteps(builder);
        buildEntityTemperature(builder);
        buildEntityUricAcid(builder);
        // build() runs only after all fourteen entities are closed; the bytes it returns become
        // the model passed to the BoxStoreBuilder constructor in builder().
        return builder.build();
    }

    /**
     * Declares BloodFat, the widest of the per-day measurement records: the shared id, mid,
     * upload, bleAddress, date and four date-part fields, an int timestamp, four int readings,
     * then a data string and two reserve strings.
     */
    private static void buildEntityBloodFat(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BloodFat");
        // Entity id 13 and its uid identify BloodFat; lastPropertyId 17 with its uid is exactly
        // the reserve1 property below, the highest property id of this entity.
        entityBuilder.id(13, 6009385776827202122L).lastPropertyId(17, 5541460421590479587L);
        // Entity flag 1 is ObjectBox's USE_NO_ARG_CONSTRUCTOR, so objects are created empty and
        // then filled field by field; every entity in this file sets it.
        entityBuilder.flags(1);
        // Type 6 is a long and flag 1 marks it as the object id; each entity here declares exactly
        // one such property, named id, with local property id 1.
        entityBuilder.property("id", 6).id(1, 369867475656606369L).flags(1);
        // Type 9 is a string; flag 2048 requests a hash-based index, which serves equality lookups
        // on the string, and indexId 77 with its uid is that index's global identity.
        entityBuilder.property("mid", 9).id(2, 7568465849468425928L).flags(2048).indexId(77, 6782097529515582866L);
        // Type 1 is a boolean; flags 12 combine NOT_NULL (4) and INDEXED (8), giving a value index
        // so records can be selected by this flag without a full scan.
        entityBuilder.property("upload", 1).id(3, 8166903006266436958L).flags(12).indexId(78, 6845057623675588125L);
        entityBuilder.property("bleAddress", 9).id(4, 3812848064425914399L).flags(2048).indexId(79, 7231235036875473992L);
        entityBuilder.property("date", 9).id(5, 2188223056219683017L).flags(2048).indexId(80, 5139024192369319974L);
        // Type 5 is an int; each of the four date parts carries its own value index (flags 12), so
        // queries by year, month, week or day can use an index.
        entityBuilder.property("dateYear", 5).id(6, 3672788863918835206L).flags(12).indexId(81, 6739487334294233970L);
        entityBuilder.property("dateMonth", 5).id(7, 8826795351478059168L).flags(12).indexId(82, 6257018595621813449L);
        entityBuilder.property("dateWeek", 5).id(8, 1026681749985837857L).flags(12).indexId(83, 2923129939190421713L);
        entityBuilder.property("dateDay", 5).id(9, 6607931005356920932L).flags(12).indexId(84, 5365311929617120547L);
        // Flag 4 alone makes the column NOT_NULL without an index; timestamp is stored as an int
        // here, not a long.
        entityBuilder.property("timestamp", 5).id(10, 8311427864630634236L).flags(4);
        entityBuilder.property("cholesterol", 5).id(11, 4449127581979378388L).flags(4);
        entityBuilder.property("triglyceride", 5).id(12, 6398533445158477062L).flags(4);
        entityBuilder.property("highCholesterol", 5).id(13, 7353250001504266833L).flags(4);
        entityBuilder.property("lowCholesterol", 5).id(14, 5313257129904861410L).flags(4);
        // data and the two reserve strings have no flags, so they are nullable and unindexed.
        entityBuilder.property("data", 9).id(15, 9081690819896500505L);
        entityBuilder.property("reserve0", 9).id(16, 4210110417879201905L);
        entityBuilder.property("reserve1", 9).id(17, 5541460421590479587L);
        // Closes BloodFat before buildEntityBloodSugar opens the next entity on the same
        // ModelBuilder.
        entityBuilder.entityDone();
    }

    /**
     * BloodSugar follows the BloodFat layout with a single value reading, so its property ids run
     * to 14, and its indexes use 85 to 92, right after BloodFat's 77 to 84.
     */
    private static void buildEntityBloodSugar(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BloodSugar");
        entityBuilder.id(14, 6124398657245422865L).lastPropertyId(14, 6670283259364068322L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4810010049527505565L).flags(1);
        entityBuilder.property("mid", 9).id(2, 5975980025153768826L).flags(2048).indexId(85, 7406381286817322124L);
        entityBuilder.property("upload", 1).id(3, 5424937020004225338L).flags(12).indexId(86, 1577736760715260719L);
        entityBuilder.property("bleAddress", 9).id(4, 6855542500974489320L).flags(2048).indexId(87, 1536809136752681500L);
        entityBuilder.property("date", 9).id(5, 1961514643163792802L).flags(2048).indexId(88, 4655659341332534078L);
        entityBuilder.property("dateYear", 5).id(6, 3728300678637611610L).flags(12).indexId(89, 8879724805301319589L);
        entityBuilder.property("dateMonth", 5).id(7, 7733088492820404598L).flags(12).indexId(90, 5898923485390370478L);
        entityBuilder.property("dateWeek", 5).id(8, 8278603125335668811L).flags(12).indexId(91, 6196682288497685508L);
        entityBuilder.property("dateDay", 5).id(9, 6063964736685807129L).flags(12).indexId(92, 9174863930329905778L);
        entityBuilder.property("timestamp", 5).id(10, 1689599748281038085L).flags(4);
        entityBuilder.property("value", 5).id(11, 7481657670593871416L).flags(4);
        entityBuilder.property("data", 9).id(12, 1470594272074096046L);
        entityBuilder.property("reserve0", 9).id(13, 4938021793419107336L);
        entityBuilder.property("reserve1", 9).id(14, 6670283259364068322L);
        entityBuilder.entityDone();
    }

    /**
     * HeartRate has entity id 3, and its index ids are not contiguous: mid and upload use 40 and
     * 41, while bleAddress through dateDay use 15 to 20, so index ids give no ordering by
     * property.
     */
    private static void buildEntityHeartRate(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("HeartRate");
        entityBuilder.id(3, 3008797173839287813L).lastPropertyId(14, 1305927507198418411L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1982120784842404768L).flags(1);
        entityBuilder.property("mid", 9).id(2, 3597612641863065789L).flags(2048).indexId(40, 5852923318943571147L);
        entityBuilder.property("upload", 1).id(3, 9156708144393893228L).flags(12).indexId(41, 1516820214416556971L);
        entityBuilder.property("bleAddress", 9).id(4, 1403464285486223924L).flags(2048).indexId(15, 8135808829777530427L);
        entityBuilder.property("date", 9).id(5, 1838070364186489718L).flags(2048).indexId(16, 6767250110058688867L);
        entityBuilder.property("dateYear", 5).id(6, 8793870516228824769L).flags(12).indexId(17, 6030689873040231481L);
        entityBuilder.property("dateMonth", 5).id(7, 4596086706116162444L).flags(12).indexId(18, 7433337010592514920L);
        entityBuilder.property("dateWeek", 5).id(8, 6379988688706021157L).flags(12).indexId(19, 6883520377969731814L);
        entityBuilder.property("dateDay", 5).id(9, 4473669349140755404L).flags(12).indexId(20, 7604761198542037651L);
        entityBuilder.property("timestamp", 5).id(10, 4798459953923485033L).flags(4);
        entityBuilder.property("value", 5).id(11, 6880263179131104231L).flags(4);
        entityBuilder.property("data", 9).id(12, 8286624972528639087L);
        entityBuilder.property("reserve0", 9).id(13, 8782779597279305221L);
        entityBuilder.property("reserve1", 9).id(14, 1305927507198418411L);
        entityBuilder.entityDone();
    }

    /**
     * MassiveDial differs from the measurement entities: it has no mid, upload, bleAddress or
     * date-part fields, and stores a dial index with two URL strings.
     */
    private static void buildEntityMassiveDial(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MassiveDial");
        entityBuilder.id(12, 915698194497201508L).lastPropertyId(7, 2494922487590065127L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 9115560071684050202L).flags(1);
        // Type 10 is ObjectBox's Date type, unlike the string date in the other entities; with no
        // flags it is nullable and unindexed.
        entityBuilder.property("date", 10).id(2, 2455021709897128643L);
        // dialIndex is the only indexed property of this entity (flags 12, index 76), so lookups
        // by dial number can use that index.
        entityBuilder.property("dialIndex", 5).id(3, 2724308504627277597L).flags(12).indexId(76, 2474652986670215227L);
        entityBuilder.property("previewUrl", 9).id(4, 8144568046160983209L);
        entityBuilder.property("binUrl", 9).id(5, 2991622048085909122L);
        entityBuilder.property("reserve0", 9).id(6, 4699491831961154173L);
        entityBuilder.property("reserve1", 9).id(7, 2494922487590065127L);
        entityBuilder.entityDone();
    }

    /**
     * Oxygen repeats the single-value layout of HeartRate with its own uids; mid and upload use
     * indexes 42 and 43, and bleAddress through dateDay use 21 to 26.
     */
    private static void buildEntityOxygen(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Oxygen");
        entityBuilder.id(4, 4301223709388091912L).lastPropertyId(14, 2520194524475994306L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1409138599363163463L).flags(1);
        entityBuilder.property("mid", 9).id(2, 1804142345509358188L).flags(2048).indexId(42, 5874076337216997752L);
        entityBuilder.property("upload", 1).id(3, 54927175938146481L).flags(12).indexId(43, 2609881797009502046L);
        entityBuilder.property("bleAddress", 9).id(4, 4405700290133858429L).flags(2048).indexId(21, 7082719897289436339L);
        entityBuilder.property("date", 9).id(5, 727948677581092997L).flags(2048).indexId(22, 2649091631814793684L);
        entityBuilder.property("dateYear", 5).id(6, 497304753185574900L).flags(12).indexId(23, 1838606028119499008L);
        entityBuilder.property("dateMonth", 5).id(7, 4671011112432437772L).flags(12).indexId(24, 8087536457879418315L);
        entityBuilder.property("dateWeek", 5).id(8, 8003200793801716053L).flags(12).indexId(25, 1362234475303172280L);
        entityBuilder.property("dateDay", 5).id(9, 6659799916247557018L).flags(12).indexId(26, 7603271680877550103L);
        entityBuilder.property("timestamp", 5).id(10, 825678120869638493L).flags(4);
        entityBuilder.property("value", 5).id(11, 1476972935111162571L).flags(4);
        entityBuilder.property("data", 9).id(12, 435920270437027794L);
        entityBuilder.property("reserve0", 9).id(13, 1137101639674427735L);
        entityBuilder.property("reserve1", 9).id(14, 2520194524475994306L);
        entityBuilder.entityDone();
    }

    /**
     * Pressure carries two int readings, lowValue and highValue, which moves data and the reserve
     * strings to property ids 13 to 15.
     */
    private static void buildEntityPressure(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Pressure");
        entityBuilder.id(5, 1210512949228023403L).lastPropertyId(15, 3496293896072823407L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7993040940315135382L).flags(1);
        entityBuilder.property("mid", 9).id(2, 6068178201053392937L).flags(2048).indexId(44, 4624131780870292666L);
        entityBuilder.property("upload", 1).id(3, 1964399234782608127L).flags(12).indexId(45, 4389484607524637759L);
        entityBuilder.property("bleAddress", 9).id(4, 8154887209273236049L).flags(2048).indexId(27, 8285177741113157932L);
        entityBuilder.property("date", 9).id(5, 7938407763242647697L).flags(2048).indexId(28, 3870397892086667504L);
        entityBuilder.property("dateYear", 5).id(6, 1344572028888174906L).flags(12).indexId(29, 6531691906002429908L);
        entityBuilder.property("dateMonth", 5).id(7, 6621277432759363796L).flags(12).indexId(30, 1370954352505595488L);
        entityBuilder.property("dateWeek", 5).id(8, 2959021030152284917L).flags(12).indexId(31, 2598152723797778687L);
        entityBuilder.property("dateDay", 5).id(9, 254544247033100008L).flags(12).indexId(32, 1179312789585889451L);
        entityBuilder.property("timestamp", 5).id(10, 4179164975441841267L).flags(4);
        entityBuilder.property("lowValue", 5).id(11, 3824520770088742211L).flags(4);
        entityBuilder.property("highValue", 5).id(12, 5425418397916735721L).flags(4);
        entityBuilder.property("data", 9).id(13, 5706488555641585439L);
        entityBuilder.property("reserve0", 9).id(14, 6932501138720340930L);
        entityBuilder.property("reserve1", 9).id(15, 3496293896072823407L);
        entityBuilder.entityDone();
    }

    /**
     * Remind stores reminder settings rather than measurements: only remindType and alarmType are
     * indexed, and every other property is a plain NOT_NULL column.
     */
    private static void buildEntityRemind(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Remind");
        entityBuilder.id(7, 864159506071436348L).lastPropertyId(12, 2976633295291907697L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6516999735179489116L).flags(1);
        entityBuilder.property("remindType", 5).id(2, 5329438326305032545L).flags(12).indexId(51, 8265441927126448659L);
        // alarmType has property id 10 though it is declared second; declaration order here does
        // not have to follow property ids.
        entityBuilder.property("alarmType", 5).id(10, 7647306488373339232L).flags(12).indexId(52, 3756013754794954861L);
        entityBuilder.property("enable", 1).id(3, 1923898418602021998L).flags(4);
        entityBuilder.property("startHour", 5).id(4, 4149347378126940034L).flags(4);
        entityBuilder.property("startMinute", 5).id(5, 5973879516187905737L).flags(4);
        entityBuilder.property("endHour", 5).id(6, 8883895564254659522L).flags(4);
        entityBuilder.property("endMinute", 5).id(7, 4473896165735054755L).flags(4);
        entityBuilder.property("repeat", 5).id(8, 2242793622626575330L).flags(4);
        entityBuilder.property("interval", 5).id(9, 6371832683083770133L).flags(4);
        // ringEnable and ringIndex take ids 11 and 12, so the lastPropertyId of 12 above points at
        // ringIndex.
        entityBuilder.property("ringEnable", 1).id(11, 7860598617185055902L).flags(4);
        entityBuilder.property("ringIndex", 5).id(12, 2976633295291907697L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * Sleep adds an int mode to the common layout; indexes 46 and 47 belong to mid and upload, and
     * 33 to 38 to bleAddress and the date parts.
     */
    private static void buildEntitySleep(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Sleep");
        entityBuilder.id(6, 5793597332947662787L).lastPropertyId(14, 7853397454503417014L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1611415248670906842L).flags(1);
        entityBuilder.property("mid", 9).id(2, 4110230071335499544L).flags(2048).indexId(46, 6408849887282872807L);
        entityBuilder.property("upload", 1).id(3, 2125113028689387644L).flags(12).indexId(47, 9218176976512888344L);
        entityBuilder.property("bleAddress", 9).id(4, 6056033908226448490L).flags(2048).indexId(33, 4659145835546394180L);
        entityBuilder.property("date", 9).id(5, 1264835572694488900L).flags(2048).indexId(34, 8302485117445702247L);
        entityBuilder.property("dateYear", 5).id(6, 679682129389313664L).flags(12).indexId(35, 7595487304937892807L);
        entityBuilder.property("dateMonth", 5).id(7, 183585534322407142L).flags(12).indexId(36, 1991163541184893769L);
        entityBuilder.property("dateWeek", 5).id(8, 5965842283019588471L).flags(12).indexId(37, 6052266363973750470L);
        entityBuilder.property("dateDay", 5).id(9, 8835163209642756824L).flags(12).indexId(38, 1529899403226057757L);
        entityBuilder.property("timestamp", 5).id(10, 3018005091380794829L).flags(4);
        entityBuilder.property("mode", 5).id(11, 4767766793783843656L).flags(4);
        entityBuilder.property("data", 9).id(12, 774830607979067376L);
        entityBuilder.property("reserve0", 9).id(13, 4670756664203480105L);
        entityBuilder.property("reserve1", 9).id(14, 7853397454503417014L);
        entityBuilder.entityDone();
    }

    /**
     * Sport describes a workout session: it keeps dateStr instead of date and has no dateDay, and
     * it indexes its start time and mode. Its lastPropertyId 25 matches dateWeek, not the last
     * declared property.
     */
    private static void buildEntitySport(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Sport");
        entityBuilder.id(8, 7997491145397393122L).lastPropertyId(25, 287784308953779202L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2726671201118141269L).flags(1);
        entityBuilder.property("mid", 9).id(2, 8517136350509113138L).flags(2048).indexId(53, 4421026617289368329L);
        entityBuilder.property("upload", 1).id(3, 3866018341853340535L).flags(12).indexId(54, 8807807600010829454L);
        entityBuilder.property("bleAddress", 9).id(4, 1266766784138891898L).flags(2048).indexId(55, 9126570855086505298L);
        entityBuilder.property("dateStr", 9).id(21, 2667990477637141585L).flags(2048).indexId(59, 6148080117680498975L);
        entityBuilder.property("dateYear", 5).id(23, 1068678566511117376L).flags(12).indexId(64, 3949535603080565913L);
        entityBuilder.property("dateMonth", 5).id(24, 7494827792882044673L).flags(12).indexId(65, 3405416430121321180L);
        entityBuilder.property("dateWeek", 5).id(25, 287784308953779202L).flags(12).indexId(66, 3369402692619837201L);
        // startTimestamp is a long with a value index (57); SportHeartRate and SportSpeed also
        // declare an indexed long startTimestamp, so rows of the three entities can be matched on
        // that value.
        entityBuilder.property("startTimestamp", 6).id(6, 7169926179636658347L).flags(12).indexId(57, 7910681006452545966L);
        entityBuilder.property("endTimestamp", 6).id(7, 6003423055635270424L).flags(4);
        // mode is indexed here (58), unlike in Sleep and Steps, where mode is a plain NOT_NULL
        // int.
        entityBuilder.property("mode", 5).id(8, 4753697240192581474L).flags(12).indexId(58, 144168688169030029L);
        entityBuilder.property("duration", 5).id(9, 3214674697649471976L).flags(4);
        entityBuilder.property("step", 5).id(10, 380501218945623418L).flags(4);
        entityBuilder.property("distance", 5).id(11, 8855558316754588170L).flags(4);
        entityBuilder.property("calories", 5).id(12, 9118879230035571672L).flags(4);
        entityBuilder.property("time", 5).id(13, 1262165578067919506L).flags(4);
        entityBuilder.property("averageSpeed", 5).id(14, 2727559667307613695L).flags(4);
        entityBuilder.property("averageEveryKMTime", 5).id(15, 6446719772759977909L).flags(4);
        entityBuilder.property("averagePace", 5).id(16, 6186081928859400509L).flags(4);
        entityBuilder.property("averageStride", 5).id(17, 7303344706347395980L).flags(4);
        entityBuilder.property("averageHeartRate", 5).id(18, 954131692169036302L).flags(4);
        entityBuilder.property("maximumHeartRate", 5).id(19, 2584850134383416567L).flags(4);
        entityBuilder.property("reserve0", 9).id(20, 8736542280811762221L);
        // reserve1 is a NOT_NULL int in this entity, not a nullable string as in the other
        // entities, so code reading it gets a number.
        entityBuilder.property("reserve1", 5).id(22, 5483305476624129313L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * SportHeartRate holds one heart-rate sample per object, with indexed upload and
     * startTimestamp fields and plain int timestamp and value.
     */
    private static void buildEntitySportHeartRate(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SportHeartRate");
        entityBuilder.id(9, 4966889096604180778L).lastPropertyId(5, 7187414641520535692L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2867598879570820696L).flags(1);
        entityBuilder.property("upload", 1).id(2, 6162189793214180177L).flags(12).indexId(60, 2677260462840497869L);
        entityBuilder.property("startTimestamp", 6).id(3, 851262137807696838L).flags(12).indexId(61, 8509831760284249677L);
        entityBuilder.property("timestamp", 5).id(4, 4213754247314226946L).flags(4);
        entityBuilder.property("value", 5).id(5, 7187414641520535692L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * SportSpeed mirrors SportHeartRate but adds an int type beside the value.
     */
    private static void buildEntitySportSpeed(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SportSpeed");
        entityBuilder.id(10, 484181102740286951L).lastPropertyId(5, 8815090613771288242L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3909182890092537378L).flags(1);
        entityBuilder.property("upload", 1).id(2, 8770552803824782382L).flags(12).indexId(62, 5968023729435757708L);
        entityBuilder.property("startTimestamp", 6).id(3, 4514024304175834047L).flags(12).indexId(63, 3035932114156432697L);
        entityBuilder.property("type", 5).id(4, 7500660227373849907L).flags(4);
        entityBuilder.property("value", 5).id(5, 8815090613771288242L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * Steps has the finest date breakdown, down to dateHour, plus an indexed dayData boolean. Its
     * property ids are scattered (dayData is 21, date is 20), and lastPropertyId 21 matches
     * dayData.
     */
    private static void buildEntitySteps(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Steps");
        entityBuilder.id(2, 3559830724254533309L).lastPropertyId(21, 5464880109392890855L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3504185689659370718L).flags(1);
        entityBuilder.property("mid", 9).id(2, 7099484916472933844L).flags(2048).indexId(48, 2826004717849508612L);
        entityBuilder.property("upload", 1).id(3, 5610154831014239261L).flags(12).indexId(49, 2678723227868354662L);
        entityBuilder.property("dayData", 1).id(21, 5464880109392890855L).flags(12).indexId(50, 6827205056488867687L);
        // bleAddress uses index id 8, the lowest index id in this file, while dayData just above
        // uses 50, so index ids do not follow declaration order.
        entityBuilder.property("bleAddress", 9).id(4, 1455876655951380385L).flags(2048).indexId(8, 6913283752451906338L);
        entityBuilder.property("date", 9).id(20, 6323748346096046762L).flags(2048).indexId(39, 687357539680900362L);
        entityBuilder.property("dateYear", 5).id(6, 5829240943718925930L).flags(12).indexId(10, 5810341946009711675L);
        entityBuilder.property("dateMonth", 5).id(7, 7993134409397453893L).flags(12).indexId(11, 9009595652104459367L);
        entityBuilder.property("dateWeek", 5).id(8, 2586571436910615049L).flags(12).indexId(12, 480345258922414384L);
        entityBuilder.property("dateDay", 5).id(9, 6099268375590908982L).flags(12).indexId(13, 1794858685067043748L);
        entityBuilder.property("dateHour", 5).id(10, 632454107730132934L).flags(12).indexId(14, 6991552828662266800L);
        entityBuilder.property("timestamp", 5).id(17, 7646339565816711586L).flags(4);
        entityBuilder.property("mode", 5).id(18, 5106162848701777589L).flags(4);
        entityBuilder.property("time", 5).id(19, 4071540738379408355L).flags(4);
        // steps, distance and calorie are ints, so these columns cannot hold fractional distances
        // or calories.
        entityBuilder.property("steps", 5).id(11, 2951496808087480735L).flags(4);
        entityBuilder.property("distance", 5).id(12, 2641621478624161303L).flags(4);
        entityBuilder.property("calorie", 5).id(13, 4407081904965628532L).flags(4);
        entityBuilder.property("data", 9).id(14, 364427811056786737L);
        entityBuilder.property("reserve0", 9).id(15, 182840514723270529L);
        entityBuilder.property("reserve1", 9).id(16, 8114181069659183140L);
        entityBuilder.entityDone();
    }

    /**
     * Temperature stores two readings, value and surfaceValue, and indexes minute (75);
     * lastPropertyId 16 matches minute, which is declared mid-list.
     */
    private static void buildEntityTemperature(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Temperature");
        entityBuilder.id(11, 3708849533187276564L).lastPropertyId(16, 1085652215076231282L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1885437154855630671L).flags(1);
        entityBuilder.property("mid", 9).id(2, 1203880555541454089L).flags(2048).indexId(67, 2137543178630438723L);
        entityBuilder.property("upload", 1).id(3, 3057328259099511236L).flags(12).indexId(68, 5614526530418020642L);
        entityBuilder.property("bleAddress", 9).id(4, 2126482912308210279L).flags(2048).indexId(69, 449014118383806698L);
        entityBuilder.property("date", 9).id(5, 1047695900144097007L).flags(2048).indexId(70, 7418427157401405064L);
        entityBuilder.property("dateYear", 5).id(6, 2548724510013718608L).flags(12).indexId(71, 1120726477819486558L);
        entityBuilder.property("dateMonth", 5).id(7, 637019649002868542L).flags(12).indexId(72, 6519432767040253123L);
        entityBuilder.property("dateWeek", 5).id(8, 3345998048536269141L).flags(12).indexId(73, 7605768244072700023L);
        entityBuilder.property("dateDay", 5).id(9, 5560983969336781018L).flags(12).indexId(74, 8366555403950710337L);
        entityBuilder.property("timestamp", 5).id(10, 3390758534778915065L).flags(4);
        entityBuilder.property("minute", 5).id(16, 1085652215076231282L).flags(12).indexId(75, 6047261979611332770L);
        entityBuilder.property("surfaceValue", 5).id(15, 7359725207196455343L).flags(4);
        entityBuilder.property("value", 5).id(11, 6508909788371796647L).flags(4);
        entityBuilder.property("data", 9).id(12, 5497488023750850220L);
        entityBuilder.property("reserve0", 9).id(13, 7983003029085974806L);
        entityBuilder.property("reserve1", 9).id(14, 3629273383411569330L);
        entityBuilder.entityDone();
    }

    /**
     * UricAcid holds the highest entity id (15) and the highest index ids (93 to 100); both match
     * the last-id markers set at the top of getModel(), so adding an entity or an index means
     * raising those markers too.
     */
    private static void buildEntityUricAcid(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UricAcid");
        entityBuilder.id(15, 3145612047542363009L).lastPropertyId(14, 3282958785572897449L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4988720920736372520L).flags(1);
        entityBuilder.property("mid", 9).id(2, 8757377169222982227L).flags(2048).indexId(93, 7486232228062503766L);
        entityBuilder.property("upload", 1).id(3, 6601548473603169703L).flags(12).indexId(94, 6630672252993453931L);
        entityBuilder.property("bleAddress", 9).id(4, 6586932635822450168L).flags(2048).indexId(95, 2371936841520637817L);
        entityBuilder.property("date", 9).id(5, 8012679874256607815L).flags(2048).indexId(96, 5089267329170475528L);
        entityBuilder.property("dateYear", 5).id(6, 1810014604644060733L).flags(12).indexId(97, 5461423993172873811L);
        entityBuilder.property("dateMonth", 5).id(7, 2614458339996824941L).flags(12).indexId(98, 4655939312454007398L);
        entityBuilder.property("dateWeek", 5).id(8, 3143965789063730820L).flags(12).indexId(99, 4045224697471781291L);
        // Index 100 and this uid are the same pair passed to lastIndexId in getModel().
        entityBuilder.property("dateDay", 5).id(9, 5019172254668961531L).flags(12).indexId(100, 8430610638047996259L);
        entityBuilder.property("timestamp", 5).id(10, 832597618864045719L).flags(4);
        entityBuilder.property("value", 5).id(11, 1979266027546145473L).flags(4);
        entityBuilder.property("data", 9).id(12, 3173456789175297493L);
        entityBuilder.property("reserve0", 9).id(13, 6576314254569567448L);
        entityBuilder.property("reserve1", 9).id(14, 3282958785572897449L);
        // Closes the last entity, after which getModel() calls build().
        entityBuilder.entityDone();
    }
}
