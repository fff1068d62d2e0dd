/*
 * Declares message extension fields on several options types and registers them. Each extension
 * binds a containing type, a field number, a field kind and a value class. Most are repeated
 * OptionValue messages at number 150, each on its own containing type. ListOptions carries four
 * extensions, at 150, 151, 152 and 153. registerAll adds all twelve to a registrar.
 */
package unnamed;

import java.util.List;

public final class ProtoExtensions {
  /**
   * The field number used by typeId; itemOption also uses 151, as a literal, but on ListOptions
   * rather than TypeOptions.
   */
  public static final int TYPE_ID_FIELD_NUMBER = 151;

  /**
   * A singular INT32 extension of TypeOptions that carries an Integer at number 151.
   */
  public static final GeneratedLiteMessage.Extension<
      TypeOptions, Integer> typeId =
    GeneratedLiteMessage.newSingularGeneratedExtension(
        TypeOptions.getDefaultInstance(),
        0,
        null,
        null,
        TYPE_ID_FIELD_NUMBER,
        WireTypes.FieldKind.INT32,
        Integer.class);
  /**
   * Repeated OptionValue messages on SectionOptions at number 150. sectionDetail, item, page,
   * group, entry and row have the same shape on their own containing types, so reusing 150 does
   * not clash.
   */
  public static final GeneratedLiteMessage.Extension<
      SectionOptions,
      List<OptionValue>> section =
    GeneratedLiteMessage.newRepeatedGeneratedExtension(
        SectionOptions.getDefaultInstance(),
        OptionValue.getDefaultInstance(),
        null,
        150,
        WireTypes.FieldKind.MESSAGE,
        false,
        OptionValue.class);
  public static final GeneratedLiteMessage.Extension<
      SectionDetailOptions,
      List<OptionValue>> sectionDetail =
    GeneratedLiteMessage.newRepeatedGeneratedExtension(
        SectionDetailOptions.getDefaultInstance(),
        OptionValue.getDefaultInstance(),
        null,
        150,
        WireTypes.FieldKind.MESSAGE,
        false,
        OptionValue.class);
  public static final GeneratedLiteMessage.Extension<
      ItemOptions,
      List<OptionValue>> item =
    GeneratedLiteMessage.newRepeatedGeneratedExtension(
        ItemOptions.getDefaultInstance(),
        OptionValue.getDefaultInstance(),
        null,
        150,
        WireTypes.FieldKind.MESSAGE,
        false,
        OptionValue.class);
  /**
   * itemList, itemTag, itemStatus and itemOption all extend ListOptions, so each needs a distinct
   * number: 150, 152, 153 and 151 respectively.
   */
  public static final GeneratedLiteMessage.Extension<
      ListOptions,
      List<OptionValue>> itemList =
    GeneratedLiteMessage.newRepeatedGeneratedExtension(
        ListOptions.getDefaultInstance(),
        OptionValue.getDefaultInstance(),
        null,
        150,
        WireTypes.FieldKind.MESSAGE,
        false,
        OptionValue.class);
  public static final GeneratedLiteMessage.Extension<
      ListOptions,
      List<OptionValue>> itemTag =
    GeneratedLiteMessage.newRepeatedGeneratedExtension(
        ListOptions.getDefaultInstance(),
        OptionValue.getDefaultInstance(),
        null,
        152,
        WireTypes.FieldKind.MESSAGE,
        false,
        OptionValue.class);
  public static final GeneratedLiteMessage.Extension<
      ListOptions,
      List<OptionValue>> itemStatus =
    GeneratedLiteMessage.newRepeatedGeneratedExtension(
        ListOptions.getDefaultInstance(),
        OptionValue.getDefaultInstance(),
        null,
        153,
        WireTypes.FieldKind.MESSAGE,
        false,
        OptionValue.class);
  /**
   * The only singular message extension, holding one OptionValue.Detail.Setting; its default
   * instance is passed twice.
   */
  public static final GeneratedLiteMessage.Extension<
      ListOptions,
      OptionValue.Detail.Setting> itemOption =
    GeneratedLiteMessage.newSingularGeneratedExtension(
        ListOptions.getDefaultInstance(),
        OptionValue.Detail.Setting.getDefaultInstance(),
        OptionValue.Detail.Setting.getDefaultInstance(),
        null,
        151,
        WireTypes.FieldKind.MESSAGE,
        OptionValue.Detail.Setting.class);
  public static final GeneratedLiteMessage.Extension<
      PageOptions,
      List<OptionValue>> page =
    GeneratedLiteMessage.newRepeatedGeneratedExtension(
        PageOptions.getDefaultInstance(),
        OptionValue.getDefaultInstance(),
        null,
        150,
        WireTypes.FieldKind.MESSAGE,
        false,
        OptionValue.class);
  public static final GeneratedLiteMessage.Extension<
      GroupOptions, List<OptionValue>> group =
    GeneratedLiteMessage.newRepeatedGeneratedExtension(
        GroupOptions.getDefaultInstance(),
        OptionValue.getDefaultInstance(),
        null,
        150,
        WireTypes.FieldKind.MESSAGE,
        false,
        OptionValue.class);
  public static final GeneratedLiteMessage.Extension<
      EntryOptions,
      List<OptionValue>> entry =
    GeneratedLiteMessage.newRepeatedGeneratedExtension(
        EntryOptions.getDefaultInstance(),
        OptionValue.getDefaultInstance(),
        null,
        150,
        WireTypes.FieldKind.MESSAGE,
        false,
        OptionValue.class);
  public static final GeneratedLiteMessage.Extension<
      RowOptions,
      List<OptionValue>> row =
    GeneratedLiteMessage.newRepeatedGeneratedExtension(
        RowOptions.getDefaultInstance(),
        OptionValue.getDefaultInstance(),
        null,
        150,
        WireTypes.FieldKind.MESSAGE,
        false,
        OptionValue.class);

  /**
   * Adds each of the twelve extensions once, in declaration order.
   */
  public static void registerAll(
      ExtensionRegistrar registry) {
    registry.add(typeId);
    registry.add(section);
    registry.add(sectionDetail);
    registry.add(item);
    registry.add(itemList);
    registry.add(itemTag);
    registry.add(itemStatus);
    registry.add(itemOption);
    registry.add(page);
    registry.add(group);
    registry.add(entry);
    registry.add(row);
  }
}
